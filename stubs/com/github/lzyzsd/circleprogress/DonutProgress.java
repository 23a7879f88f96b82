/*
 * Stand-in for lzyzsd's CircleProgress (com.github.lzyzsd.circleprogress), which no registry
 * serves: a donut-shaped progress view, a ring whose finished part is drawn in a stronger colour.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {

    private static final float STROKE_DP = 4f;

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;
    private float max = 100f;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This never reads attrs, so XML attributes have no effect and the colours and 4 dp stroke are
     * fixed, unlike the library, which reads its donut attributes.
     */
    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = STROKE_DP * getResources().getDisplayMetrics().density;
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(stroke);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(stroke);
        finishedPaint.setColor(Color.rgb(66, 145, 241));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = unfinishedPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(ring, unfinishedPaint);
        canvas.drawArc(ring, -90f, 360f * progress / max, false, finishedPaint);
    }
}
