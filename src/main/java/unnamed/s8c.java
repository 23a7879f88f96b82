/*
 * Draws a straight progress bar on a canvas. a(...) centres the origin in the clip bounds,
 * optionally mirrors it, clips to a strip a.a high and scales the drawn height d and radius e by
 * progress. b(...) then fills an indicator between two fractions, and c(...) fills the whole
 * track. Both read the width c and the d and e values stored by a(...), so a(...) must run first
 * on the same canvas. Both draw their rounded ends through h(...).
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

/**
 * 直线形进度条绘制类
 */
public final class s8c extends p8c<LinearProgressIndicatorSpec> {

    // 进度条宽度
    public float c = 300.0F;
    // 进度条厚度
    public float d;
    // 进度条半径
    public float e;

    public s8c(@NonNull LinearProgressIndicatorSpec spec) {
        super(spec);
    }

    /**
     * 1. 确定进度条宽度
     * 2. 计算中心位置
     * 3. 平移中心位置
     * 4. 矩形限制
     * 5. 计算绘制进度大小
     */
    @Override
    public void a(
            @NonNull Canvas canvas,
            @FloatRange(from = 0.0, to = 1.0) float progress) {
        // c takes the clip width, replacing the 300 default before b or c use it. The vertical
        // shift puts the origin at top + height/2 + max(0, (height - a.a)/2), e.g. top + 35 for
        // height 40 and a.a 10, so the strip touches the bottom edge.
        Rect clipRect = canvas.getClipBounds();
        // 1.根据剪切矩形大小，确定进度条宽度
        c = clipRect.width();
        // 2.获取进度条的厚度
        float trackThickness = a.a;
        // 3.平移中心位置
        canvas.translate(
                clipRect.left + clipRect.width() / 2f,
                clipRect.top
                        + clipRect.height() / 2f
                        + Math.max(
                        0,
                        (clipRect.height() - a.a) / 2f));
        // 4.将坐标系沿 X 方向进行翻转
        if (a.i) {
            // Negating x swaps the ends, so fractions then grow from the right.
            canvas.scale(-1, 1);
        }
        if ((b.j()
                && a.e == 1)
                || (b.i()
                && a.f == 2)) {
            // With the following shift of a.a * (progress - 1) / 2, this flip picks which edge a
            // thinner bar keeps. For a.a 10 and progress 0.5 the shift is -2.5, so a bar 5 high
            // spans -5 to 0, flush with one edge of the full strip.
            canvas.scale(1, -1);
        }
        if (b.j() || b.i()) {
            // 设置偏移距离
            canvas.translate(0, a.a * (progress - 1) / 2f);
        }
        // 5.对剪切区域重新设置大小
        canvas.clipRect(
                -c / 2f,
                -trackThickness / 2f,
                c / 2f,
                trackThickness / 2f);
        // 6.计算实际绘制进度条的厚度、半径大小
        d = a.a * progress;
        // Both scale linearly with progress, e.g. progress 0.5 halves them; b and c draw with
        // these scaled values.
        e = a.b * progress;
    }

    /**
     * Maps fractions onto the span between the two rounded ends with start = -c/2 + e + (c - 2e) *
     * fraction. With c 300 and e 5, fraction 0 gives -145 and 1 gives 145, so each cap of width 5
     * ends exactly at ±150.
     */
    @Override
    public void b(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @FloatRange(from = 0.0, to = 1.0) float startFraction,
            @FloatRange(from = 0.0, to = 1.0) float endFraction,
            @ColorInt int color) {
        // 开始进度和结束进度一致，表示不绘制
        if (startFraction == endFraction) {
            // Equal fractions mean zero length, so neither the body nor the end caps are drawn.
            return;
        }
        // 1.计算起始位置
        float start = -c / 2f + e + (c - e * 2) * startFraction;
        // 2.计算结束位置
        float end = -c / 2f + e + (c - e * 2) * endFraction;
        // 3.设置填充样式
        paint.setStyle(Paint.Style.FILL);
        // 4.设置抗锯齿
        paint.setAntiAlias(true);
        // 5.设置画笔颜色
        paint.setColor(color);
        // 6.绘制进度矩形区域，刚好在剪切范围内
        canvas.drawRect(
                start,
                -d / 2f,
                end,
                d / 2f,
                paint);
        // 7.绘制进度条开始半圆
        RectF rect = new RectF(-e, -e, e, e);
        // One rect serves both caps because h moves the canvas to each end before drawing.
        h(canvas, paint, d, e, start, true, rect);
        // 8.绘制进度条结束半圆
        h(canvas, paint, d, e, end, false, rect);
    }

    /**
     * Draws one rounded end at x = dx: a strip indicatorRadius wide left of dx between the two
     * corners, plus quarter-circle wedges at the top and bottom corners. For the end cap the
     * canvas turns 180 degrees so the shape faces right. If indicatorHeight equals twice the
     * radius, the middle strip has zero height.
     */
    public static void h(
            Canvas canvas,
            Paint paint,
            float indicatorHeight,
            float indicatorRadius,
            float dx,
            boolean outXLeft,
            RectF rectF) {

        canvas.save();
        canvas.translate(dx, 0);
        if (!outXLeft) {
            // The end cap is rotated by 180 degrees to mirror the start cap.
            canvas.rotate(180);
        }
        canvas.drawRect(
                -indicatorRadius,
                -indicatorHeight / 2f + indicatorRadius,
                0,
                indicatorHeight / 2f - indicatorRadius,
                paint);
        // The inner save lets the second arc be placed from the cap's centre line rather than from
        // the top corner.
        canvas.save();
        canvas.translate(0, -indicatorHeight / 2f + indicatorRadius);
        // Sweeps from 180 to 270 degrees, the upper-left quarter around the top corner.
        canvas.drawArc(rectF, 180, 90, true, paint);
        canvas.restore();
        canvas.translate(0, indicatorHeight / 2f - indicatorRadius);
        // A negative sweep from 180 to 90 degrees fills the lower-left quarter around the bottom
        // corner.
        canvas.drawArc(rectF, 180, -90, true, paint);
        // Pairs with the outer save so callers get their transform back.
        canvas.restore();
    }

    /**
     * Fills the whole track in the colour from q6c.a(a.d, b.getAlpha()). It spans -c/2 + e to its
     * mirror, so the caps finish at ±c/2, and it uses the progress-scaled d and e from a(...).
     */
    @Override
    public void c(@NonNull Canvas canvas, @NonNull Paint paint) {
        // 1.获取轨道颜色
        int trackColor = q6c.a(a.d, b.getAlpha());
        // 2.计算起始位置
        float start = -c / 2f + e;
        // 3.计算结束位置
        float end = -start;
        // 4.设置填充样式
        paint.setStyle(Paint.Style.FILL);
        // 5.设置抗锯齿
        paint.setAntiAlias(true);
        // 6.设置画笔颜色
        paint.setColor(trackColor);
        // 7.绘制进度矩形区域，刚好在剪切范围内
        canvas.drawRect(
                start,
                -d / 2f,
                end,
                d / 2f,
                paint);
        // 8.绘制进度条开始半圆
        RectF rect = new RectF(-e, -e, e, e);
        h(canvas, paint, d, e, start, true, rect);
        // 9.绘制进度条结束半圆
        h(canvas, paint, d, e, end, false, rect);
    }

    @Override
    public int d() {
        return a.a;
    }

    @Override
    public int e() {
        return -1;
    }



}
