// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.RegistrationException), which is not served.
package com.twilio.voice;

/**
 * An error from Voice.register or Voice.unregister.
 */
public class RegistrationException extends VoiceException {
    RegistrationException(int errorCode, String message, String explanation) {
        super(errorCode, message, explanation);
    }
}
