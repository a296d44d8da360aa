// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.CallInvite), which is not served.
package com.twilio.voice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * An incoming call offer made by Voice.handleMessage from a "twilio.voice.call" push. Parcelable,
 * so it travels in Intent extras.
 */
public class CallInvite implements Parcelable {
    private final String callSid;
    private final String from;
    private final String to;
    private final Map<String, String> customParameters;

    CallInvite(String callSid, String from, String to, Map<String, String> customParameters) {
        this.callSid = callSid;
        this.from = from;
        this.to = to;
        this.customParameters = customParameters;
    }

    public String getCallSid() {
        return callSid;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }

    public Call accept(Context context, Call.Listener listener) {
        return accept(context, new AcceptOptions.Builder().build(), listener);
    }

    /** The returned call is CONNECTING; onConnected follows on the main looper. */
    public Call accept(Context context, AcceptOptions acceptOptions, Call.Listener listener) {
        // context and acceptOptions are never read here. The SDK uses the options to set up the
        // accepted call's media.
        Call call = new Call(callSid, from, to, listener);
        call.startAccepted();
        return call;
    }

    /**
     * Declines the offer. Nothing is kept on this side: the caller's side answers a reject with the
     * cancel push for this sid.
     */
    public void reject(Context context) {
    }

    @Override
    public String toString() {
        return "CallInvite(callSid=" + callSid + ", from=" + from + ", to=" + to + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callSid);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeMap(customParameters);
    }

    public static final Creator<CallInvite> CREATOR = new Creator<CallInvite>() {
        @Override
        public CallInvite createFromParcel(Parcel in) {
            String callSid = in.readString();
            String from = in.readString();
            String to = in.readString();
            Map<String, String> customParameters = new HashMap<>();
            in.readMap(customParameters, CallInvite.class.getClassLoader());
            return new CallInvite(callSid, from, to, customParameters);
        }

        @Override
        public CallInvite[] newArray(int size) {
            return new CallInvite[size];
        }
    };
}
