// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.VoiceException), which is not served.
package com.twilio.voice;

/**
 * Base of the SDK's errors: a Twilio error code, a short message and an optional explanation.
 */
public class VoiceException extends Exception {
    private final int errorCode;
    private final String explanation;

    VoiceException(int errorCode, String message, String explanation) {
        super(message);
        this.errorCode = errorCode;
        this.explanation = explanation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExplanation() {
        return explanation;
    }
}
