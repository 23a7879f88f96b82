package com.vallenix.android.truman.common.data;

/**
 * The media of a replay as the live engine reports it; the same data as
 * com.vallenix.truman.data.MediaInfo.
 */
public class MediaInfo extends com.vallenix.truman.data.MediaInfo {

    public MediaInfo(long duration) {
        super(duration);
    }
}
