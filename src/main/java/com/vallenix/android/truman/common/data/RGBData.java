package com.vallenix.android.truman.common.data;

import android.graphics.Bitmap;

/**
 * A video frame turned into a bitmap, with the engine's timestamp of the frame.
 */
public class RGBData {
    public final int timestamp;
    public final Bitmap bitmap;

    public RGBData(int timestamp, Bitmap bitmap) {
        this.timestamp = timestamp;
        this.bitmap = bitmap;
    }
}
