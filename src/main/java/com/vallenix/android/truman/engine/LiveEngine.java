package com.vallenix.android.truman.engine;

import com.vallenix.android.module.video.engine.Live;

/**
 * A live room engine (the {@link Live} of the live page): besides BaseEngine, the level of this user's microphone and filtering a
 * speaker's audio or video out of what this client receives.
 */
public abstract class LiveEngine extends BaseEngine implements Live {

    /** The speech level of this user's microphone, 0 to SPEECH_LEVEL_MAX. */
    public abstract int getSpeechInputLevel();

    /** Stops (or resumes) receiving the given user's audio and video. */
    public abstract void filterMedia(long userId, boolean filterAudio, boolean filterVideo);
}
