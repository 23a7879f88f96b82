package com.vallenix.truman.data;

/**
 * The media of a replay as the engine reports it once opened: its length in milliseconds.
 */
public class MediaInfo {

    private final long duration;

    public MediaInfo(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
