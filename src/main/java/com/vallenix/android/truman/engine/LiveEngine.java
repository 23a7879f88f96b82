package com.vallenix.android.truman.engine;

/**
 * A live room engine: besides BaseEngine, the level of this user's microphone and filtering a
 * speaker's audio or video out of what this client receives.
 */
public abstract class LiveEngine extends BaseEngine {

    /** The speech level of this user's microphone, 0 to SPEECH_LEVEL_MAX. */
    public abstract int getSpeechInputLevel();

    /** Stops (or resumes) receiving the given user's audio and video. */
    public abstract void filterMedia(long userId, boolean filterAudio, boolean filterVideo);
}
