// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.CancelledCallInvite), which is not served.
package com.twilio.voice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The withdrawal of a call offer, made by Voice.handleMessage from a "twilio.voice.cancel" push.
 * Parcelable, so it travels in Intent extras.
 */
public class CancelledCallInvite implements Parcelable {
    private final String callSid;
    private final String from;
    private final String to;
    private final Map<String, String> customParameters;

    CancelledCallInvite(String callSid, String from, String to, Map<String, String> customParameters) {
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

    @Override
    public String toString() {
        return "CancelledCallInvite(callSid=" + callSid + ", from=" + from + ", to=" + to + ")";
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

    public static final Creator<CancelledCallInvite> CREATOR = new Creator<CancelledCallInvite>() {
        @Override
        public CancelledCallInvite createFromParcel(Parcel in) {
            String callSid = in.readString();
            String from = in.readString();
            String to = in.readString();
            Map<String, String> customParameters = new HashMap<>();
            in.readMap(customParameters, CancelledCallInvite.class.getClassLoader());
            return new CancelledCallInvite(callSid, from, to, customParameters);
        }

        @Override
        public CancelledCallInvite[] newArray(int size) {
            return new CancelledCallInvite[size];
        }
    };
}
