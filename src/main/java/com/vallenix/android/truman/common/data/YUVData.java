package com.vallenix.android.truman.common.data;

/**
 * Video the engine hands over as YUV planes.
 */
public class YUVData {

    /** One frame: its size, the row stride of the Y plane and the three planes. */
    public static class Frame {
        public final int width;
        public final int height;
        public final int stride;
        public final byte[] u;
        public final byte[] v;
        public final byte[] y;

        public Frame(int width, int height, int stride, byte[] u, byte[] v, byte[] y) {
            this.width = width;
            this.height = height;
            this.stride = stride;
            this.u = u;
            this.v = v;
            this.y = y;
        }
    }
}
