package com.vallenix.android.truman.engine;

import com.vallenix.android.truman.common.data.RoomInfo;

/**
 * What every live or replay engine offers the video pages: the room's state, the speech level of
 * a mic (0 to SPEECH_LEVEL_MAX) and releasing the engine.
 */
public abstract class BaseEngine {
    /** The highest speech level an engine reports. */
    public static final int SPEECH_LEVEL_MAX = 100;

    public abstract RoomInfo getRoomInfo();

    /** The speech level of the given mic. */
    public abstract int getSpeechOutputLevel(int micId);

    public abstract void dispose();
}
