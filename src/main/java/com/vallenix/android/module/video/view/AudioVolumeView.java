package com.vallenix.android.module.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Shows how loud a speaker is: a bar filled from the bottom by the volume, 0 (silent) to 1.
 */
public class AudioVolumeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float volume;

    public AudioVolumeView(Context context) {
        this(context, null);
    }

    public AudioVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x3c, 0xc8, 0x64));
    }

    public float getVolume() {
        return volume;
    }

    /** Sets the volume, kept within 0 to 1, and redraws. */
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() * (1 - volume);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }

    /**
     * Reads a user's volume level on the main thread every {@link #INTERVAL_MS} and hands it to
     * the sink, from start until stop.
     */
    public static class VolumeMonitor {
        public static final long INTERVAL_MS = 100;

        private final Function<Long, Float> levelSource;
        private final Consumer<Float> sink;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Runnable poll;

        public VolumeMonitor(Function<Long, Float> levelSource, Consumer<Float> sink) {
            this.levelSource = levelSource;
            this.sink = sink;
        }

        /** Starts reading the user's level; a monitor already running moves to this user. */
        public void start(long uid) {
            stop();
            poll = new Runnable() {
                @Override
                public void run() {
                    sink.accept(levelSource.apply(uid));
                    handler.postDelayed(this, INTERVAL_MS);
                }
            };
            handler.post(poll);
        }

        public void stop() {
            if (poll != null) {
                handler.removeCallbacks(poll);
                poll = null;
            }
        }
    }
}
