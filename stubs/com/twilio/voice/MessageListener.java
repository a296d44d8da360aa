// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.MessageListener), which is not served.
package com.twilio.voice;

/**
 * Receives what Voice.handleMessage finds in a push data map; called on the caller's thread,
 * before handleMessage returns.
 */
public interface MessageListener {
    void onCallInvite(CallInvite callInvite);

    void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite, CallException callException);
}
