// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.AcceptOptions), which is not served.
package com.twilio.voice;

/**
 * Options for CallInvite.accept; the stand-in has none to set.
 */
public class AcceptOptions {
    private AcceptOptions() {
    }

    public static class Builder {
        public Builder() {
        }

        public AcceptOptions build() {
            return new AcceptOptions();
        }
    }
}
