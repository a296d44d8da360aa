/*
 * Wraps the Twilio Voice SDK for push registration, outgoing calls and answering or rejecting
 * incoming invites. The adapter passes itself to the SDK as both the call listener and the
 * registration listener. It then forwards each SDK event to the listener that the caller handed in
 * most recently, wrapping every Call in a new CallAdapter. register has to run before any
 * registration callback, and makeVoiceCall, accept or reject before any call callback, so that the
 * matching listener field is set.
 */
package cradle.android.io.cradle.adapter;

import android.content.Context;

import com.twilio.voice.AcceptOptions;
import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.RegistrationException;
import com.twilio.voice.RegistrationListener;
import com.twilio.voice.UnregistrationListener;
import com.twilio.voice.Voice;

import cradle.android.io.cradle.utils.CDAppLoggerKt;

import java.util.Map;

public class TwilioAPIAdapter implements Call.Listener, RegistrationListener {

    /**
     * Only one listener of each kind is stored. Every makeVoiceCall, accept or reject call
     * replaces it, so events from an earlier call go to the newest listener.
     */
    private TwilioAPIConnectListener twilioAPIConnectListener;
    private TwilioAPIRegisterListener twilioAPIRegisterListener;

    public TwilioAPIAdapter() {
    }

    /**
     * The listener is stored before Voice.register runs, so that onRegistered or onError finds it
     * in place when the SDK calls back.
     */
    public void register(Context context, String accessToken, String fcmToken, TwilioAPIRegisterListener twilioAPIRegisterListener) {
        this.twilioAPIRegisterListener = twilioAPIRegisterListener;
        Voice.register(accessToken, Voice.RegistrationChannel.FCM, fcmToken, this);
    }

    /**
     * Unregistration results go straight to the listener passed in here and do not pass through
     * the stored register listener.
     */
    public void unregister(Context context, String accessToken, String fcmToken, UnregistrationListener eventListener) {
        CDAppLoggerKt.d("__twilio__ TwilioAPIAdapter unregister");
        Voice.unregister(accessToken, Voice.RegistrationChannel.FCM, fcmToken, eventListener);
    }

    /**
     * Stores the connect listener and places an outgoing call whose events are delivered to this adapter.
     *
     * @param serverAccessToken the access token used to connect
     * @return the adapter wrapping the new call
     */
    public CallAdapter makeVoiceCall(Context context, String serverAccessToken, Map<String, String> params, TwilioAPIConnectListener twilioAPIConnectListener) {
        this.twilioAPIConnectListener = twilioAPIConnectListener;
        ConnectOptions connectOptions = new ConnectOptions.Builder(serverAccessToken).params(params).build();
        // Passing this as the Call.Listener routes this call's connect, reconnect and disconnect
        // events into the methods below.
        Call newCall = Voice.connect(context, connectOptions, this);
        CDAppLoggerKt.d("__twilio__ TwilioAPIAdapter makeVoiceCall "+newCall+" state:"+newCall.getState());
        // The returned CallAdapter is a different object from the wrappers that the callbacks
        // create, so callers should not compare them by identity.
        return new CallAdapter(newCall, 0);
    }

    /**
     * Method to Accepting the call
     *
     * @param activeCallInvite The actual call invite
     * @param context          the context
     * @return the accepted call, or null if the invite is missing or no longer valid
     */
    public CallAdapter accept(ActiveCallInviteAdapter activeCallInvite, Context context, TwilioAPIConnectListener twilioAPIConnectListener) {
        CDAppLoggerKt.d("__twilio__ TwilioAPIAdapter accept "+(activeCallInvite != null ? activeCallInvite.toString() : ""));
        this.twilioAPIConnectListener = twilioAPIConnectListener;
        AcceptOptions acceptOptions = new AcceptOptions.Builder().build();
        // A null or no longer valid invite gives null, but the connect listener has already been
        // replaced.
        if(activeCallInvite != null && activeCallInvite.isValid()) {
            return activeCallInvite.accept(context, this);
        }
        return null;
    }

    public void reject(ActiveCallInviteAdapter activeCallInvite, Context context, TwilioAPIConnectListener twilioAPIConnectListener) {
        CDAppLoggerKt.d("__twilio__ TwilioAPIAdapter reject "+(activeCallInvite != null ? activeCallInvite.toString() : ""));
        this.twilioAPIConnectListener = twilioAPIConnectListener;
        // When the invite is null or no longer valid, nothing is rejected and the caller is not
        // told.
        if(activeCallInvite != null && activeCallInvite.isValid()) {
            activeCallInvite.reject(context);
        }
    }

    /**
     * Ringing is not forwarded, since the connect listener has no method for it.
     */
    @Override
    public void onRinging(Call call) {
    }

    @Override
    public void onConnectFailure(Call call, CallException e) {
        CDAppLoggerKt.d("__twilio__ TwilioAPIAdapter onConnectFailure");
        twilioAPIConnectListener.onConnectFailure(new CallAdapter(call, 0), e);
    }

    @Override
    public void onConnected(Call call) {
        CDAppLoggerKt.d("__twilio__ TwilioAPIAdapter onConnected");
        twilioAPIConnectListener.onConnected(new CallAdapter(call, 0));
    }

    @Override
    public void onReconnecting(Call call, CallException e) {
        // A reconnect is not forwarded, since the call may still recover; its exception is only
        // logged.
        if(e != null) {
            CDAppLoggerKt.d("__twilio__ TwilioAPIAdapter onReconnecting " + e.getMessage());
        }
    }

    @Override
    public void onReconnected(Call call) {
        // A reconnection is reported through onConnected, so the listener sees it the same way as
        // the first connection.
        twilioAPIConnectListener.onConnected(new CallAdapter(call, 0));
    }

    @Override
    public void onDisconnected(Call call, CallException e) {
        CDAppLoggerKt.d("__twilio__ TwilioAPIAdapter onDisconnected");
        twilioAPIConnectListener.onDisconnected(new CallAdapter(call, 0), e);
    }

    @Override
    public void onRegistered(String s, String s1) {
       // Passes both registration strings through unchanged.
       twilioAPIRegisterListener.onRegistered(s, s1);
    }

    @Override
    public void onError(RegistrationException e, String s, String s1) {
        twilioAPIRegisterListener.onError(e, s, s1);
    }

    /**
     * Receives the result of a Twilio push registration.
     */
    public interface TwilioAPIRegisterListener {
        void onRegistered(String s, String s1);

        void onError(RegistrationException e, String s, String s1);
    }

    /**
     * Receives call events from whichever call was placed, accepted or rejected most recently
     * through this adapter.
     */
    public interface TwilioAPIConnectListener {
        void onConnected(CallAdapter call);

        void onDisconnected(CallAdapter call, CallException e);

        void onConnectFailure(CallAdapter call, CallException e);
    }
}
