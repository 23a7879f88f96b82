package com.vallenix.android.module.video.view.player.yuv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.truman.common.data.YUVData;

/**
 * Shows a speaker's video from the live engine's YUV (I420) frames, scaled to the view. With the
 * video switched off it shows nothing and ignores frames.
 */
public class YUVVideoView extends View {
    private final Rect bounds = new Rect();
    private boolean videoEnabled = true;
    private Bitmap frameBitmap;

    public YUVVideoView(Context context) {
        this(context, null);
    }

    public YUVVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    /** Switching the video off drops the frame shown. */
    public void setVideoEnabled(boolean enabled) {
        this.videoEnabled = enabled;
        if (!enabled) {
            frameBitmap = null;
            invalidate();
        }
    }

    /** Shows the frame; the U and V planes are a quarter of Y's size with half its stride. */
    public void renderFrame(YUVData.Frame frame) {
        if (!videoEnabled || frame == null || frame.width <= 0 || frame.height <= 0) {
            return;
        }
        int width = frame.width;
        int height = frame.height;
        int chromaStride = (frame.stride + 1) / 2;
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = (frame.y[row * frame.stride + col] & 0xff) - 16;
                int chroma = (row / 2) * chromaStride + col / 2;
                int u = (frame.u[chroma] & 0xff) - 128;
                int v = (frame.v[chroma] & 0xff) - 128;
                int c = 1192 * Math.max(y, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        frameBitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        invalidate();
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameBitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frameBitmap, null, bounds, null);
        }
    }
}
