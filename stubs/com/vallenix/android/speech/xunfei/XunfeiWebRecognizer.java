/*
 * Stand-in for the Xunfei (iFlytek) speech SDK's web recognizer options, which no Maven registry
 * serves. It only holds the settings that the app sets; nothing is recognized with them.
 */
package com.vallenix.android.speech.xunfei;

public class XunfeiWebRecognizer {

    /** Options of one recognizer. */
    public static class Builder {

        /** Whether voice activity detection ends a sentence on silence; on by default. */
        public boolean vadEnabled = true;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVadEnabled(boolean vadEnabled) {
            this.vadEnabled = vadEnabled;
            return this;
        }
    }
}
