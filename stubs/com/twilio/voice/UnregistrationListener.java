// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.UnregistrationListener), which is not served.
package com.twilio.voice;

/**
 * Result of Voice.unregister, delivered on the main looper.
 */
public interface UnregistrationListener {
    void onUnregistered(String accessToken, String fcmToken);

    void onError(RegistrationException registrationException, String accessToken, String fcmToken);
}
