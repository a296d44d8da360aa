// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.RegistrationListener), which is not served.
package com.twilio.voice;

/**
 * Result of Voice.register, delivered on the main looper.
 */
public interface RegistrationListener {
    void onRegistered(String accessToken, String fcmToken);

    void onError(RegistrationException registrationException, String accessToken, String fcmToken);
}
