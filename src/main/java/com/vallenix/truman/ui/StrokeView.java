/*
 * Draws a list of strokes on a view, with each point given as fractions of the canvas width and
 * height. For each stroke, onDraw rebuilds one shared Path from its points, mixing quadratic
 * segments with trailing straight lines. It then sets colour and width on one shared Paint before
 * drawing. setStrokes only stores the list; the view is not redrawn by that call.
 */
package com.vallenix.truman.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Point;
import com.vallenix.truman.data.Stroke;

import java.util.List;

public class StrokeView extends View {
    private List<Stroke> strokes;
    private Path path;
    private Paint paint = new Paint() {
        {
            setStyle(Paint.Style.STROKE);
            setColor(0xffff0000);
            setStrokeCap(Paint.Cap.ROUND);
            setStrokeWidth(3);
            setAntiAlias(true);
        }
    };

    private int strokeWidthUnit;

    public StrokeView(Context context) {
        super(context);
        init();
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrokeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Pixel size of one width unit from resources; onDraw multiplies stroke widths by it.
        strokeWidthUnit = getResources().getDimensionPixelSize(R.dimen.stroke_width_unit);
        path = new Path();
    }

    public void setStrokes(List<Stroke> strokes) {
        this.strokes = strokes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokes == null || strokes.isEmpty()) {
            canvas.drawColor(Color.TRANSPARENT);
            return;
        }

        for (Stroke stroke : strokes) {
            Point[] points = stroke.getPoints();
            if (points == null) {
                // Leaves the whole loop, so any strokes listed after one with no points, or with
                // fewer than two points, are not drawn either.
                break;
            }

            final int n = points.length;
            if (n < 2) {
                break;
            }

            Point p0 = points[0];
            Point p1 = points[1];
            path.reset();
            path.moveTo(toPixelX(canvas, p0), toPixelY(canvas, p0));

            int i = 1;
            // Each pass uses two points: a quadratic segment with the previous p0 as control ends
            // at points[i], and points[i+1] becomes the next p0. For 3 points this gives one curve
            // ending at points[1], and the tail below adds a line to points[2].
            for (; i < n - 1; i += 2) {
                Point p2 = points[i];
                p1 = points[i + 1];
                path.quadTo(toPixelX(canvas, p0), toPixelY(canvas, p0),
                        toPixelX(canvas, p2), toPixelY(canvas, p2));
                p0 = p1;
            }
            // With 4 points the loop stops at i = 3, so lines go to points[2] and then to
            // points[3]. With 2 points the loop never runs, and both lines go to points[1].
            if (i == n - 1) {
                drawLineTo(canvas, path, p1);
                drawLineTo(canvas, path, points[i]);
            } else if (i == n) {
                drawLineTo(canvas, path, p1);
            }

            // A colour of 0 means the default opaque red. Values at or above 0x1000000 are used
            // unchanged; smaller ones get full alpha added, so 0x00ff00 becomes 0xff00ff00.
            if (stroke.getColor() == 0) {
                paint.setColor(0xffff0000);
            } else if (stroke.getColor() >= 0x1000000) {
                paint.setColor(stroke.getColor());
            } else {
                paint.setColor(stroke.getColor() + 0xff000000);
            }
            int strokeWidth = stroke.getWidth();
            int left;
            // The width is halved and rounded up into units: width 5 gives 3 units, and width 0
            // falls back to 2 units.
            if (strokeWidth == 0) {
                left = 2;
            } else {
                left = (int) Math.ceil(strokeWidth / 2.0);
            }
            paint.setStrokeWidth(left * strokeWidthUnit);
            canvas.drawPath(path, paint);
        }
    }

    private void drawLineTo(Canvas canvas, Path path, Point p) {
        path.lineTo(toPixelX(canvas, p), toPixelY(canvas, p));
    }

    /**
     * Scales a fraction to pixels; for example, x = 0.5 on an 800 px wide canvas gives 400.
     */
    private static float toPixelX(Canvas canvas, Point p) {
        return canvas.getWidth() * p.getX();
    }

    private static float toPixelY(Canvas canvas, Point p) {
        return canvas.getHeight() * p.getY();
    }
}
