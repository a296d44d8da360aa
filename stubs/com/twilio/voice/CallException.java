// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.CallException), which is not served.
package com.twilio.voice;

/**
 * An error that failed or ended a call.
 */
public class CallException extends VoiceException {
    CallException(int errorCode, String message, String explanation) {
        super(errorCode, message, explanation);
    }
}
