// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.Call), which is not served.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

/**
 * A voice call. Listener events are posted to the main looper: an outgoing call from
 * Voice.connect rings and then connects, an accepted invite connects, and disconnect() ends the
 * call with onDisconnected. Events still queued for a call that has already ended are dropped.
 */
public class Call {

    public enum State {
        CONNECTING,
        RINGING,
        CONNECTED,
        RECONNECTING,
        DISCONNECTED
    }

    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        void onRinging(Call call);

        void onConnected(Call call);

        void onReconnecting(Call call, CallException callException);

        void onReconnected(Call call);

        void onDisconnected(Call call, CallException callException);
    }

    private final Listener listener;
    private final String from;
    private final String to;
    private volatile String sid;
    private volatile State state = State.CONNECTING;
    private volatile boolean muted;
    private volatile boolean onHold;
    /** Every digit sent on this call, in order. */
    private final StringBuilder sentDigits = new StringBuilder();

    Call(String sid, String from, String to, Listener listener) {
        this.sid = sid;
        this.from = from;
        this.to = to;
        this.listener = listener;
    }

    /** Outgoing call: rings (the sid is known from then on), then connects. */
    void startOutgoing(final String callSid) {
        post(new Runnable() {
            @Override
            public void run() {
                if (state != State.CONNECTING) {
                    return;
                }
                sid = callSid;
                state = State.RINGING;
                listener.onRinging(Call.this);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (state != State.RINGING) {
                    return;
                }
                state = State.CONNECTED;
                listener.onConnected(Call.this);
            }
        });
    }

    /** Accepted invite: connects without ringing. */
    void startAccepted() {
        post(new Runnable() {
            @Override
            public void run() {
                if (state != State.CONNECTING) {
                    return;
                }
                state = State.CONNECTED;
                listener.onConnected(Call.this);
            }
        });
    }

    /** The call could not be set up. */
    void fail(final CallException callException) {
        post(new Runnable() {
            @Override
            public void run() {
                if (state == State.DISCONNECTED) {
                    return;
                }
                state = State.DISCONNECTED;
                listener.onConnectFailure(Call.this, callException);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public String getSid() {
        return sid;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public State getState() {
        return state;
    }

    public void mute(boolean mute) {
        // Only the flag is recorded here. In the SDK, mute also stops sending the local microphone
        // audio to the other party.
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public void hold(boolean hold) {
        // Only the flag is recorded here. In the SDK, hold also pauses the call's audio until
        // hold(false).
        onHold = hold;
    }

    public boolean isOnHold() {
        return onHold;
    }

    public synchronized void sendDigits(String digits) {
        // The digits are only appended here. The SDK plays them to the other party as DTMF tones.
        sentDigits.append(digits);
    }

    public synchronized void disconnect() {
        if (state == State.DISCONNECTED) {
            return;
        }
        state = State.DISCONNECTED;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDisconnected(Call.this, null);
            }
        });
    }
}
