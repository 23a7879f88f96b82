package com.vallenix.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wave shown beside the microphone while speech input listens: evenly spaced vertical bars
 * across the view, drawn in the text colour.
 */
public class SoundWave extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SoundWave(Context context) {
        this(context, null);
    }

    public SoundWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3C7CFC);
        paint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        for (int x = 4; x < getWidth(); x += 12) {
            float half = mid * (0.3f + 0.7f * Math.abs((float) Math.sin(x / 24.0)));
            canvas.drawLine(x, mid - half, x, mid + half, paint);
        }
    }
}
