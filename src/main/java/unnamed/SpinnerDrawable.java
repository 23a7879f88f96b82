/*
 * Draws a twelve-spoke loading spinner whose spokes get more opaque around the circle. An
 * endlessly repeating ValueAnimator turns it in 30-degree steps. The update listener stores the
 * snapped angle and invalidates, and draw rotates the canvas by that angle before painting the
 * spokes. start and stop only run or cancel the animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends Drawable implements Animatable {
    public int angle = 0;
    public ValueAnimator animator;
    public Path path = new Path();
    public Paint paint;

    public SpinnerDrawable() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-5592406);
        initAnimator();
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public final void initAnimator() {
        // Runs from 30 to 3600 over 10 seconds, about ten turns per pass, with one 30-degree step
        // roughly every 84 ms.
        this.animator = ValueAnimator.ofInt(30, 3600);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Snap the rotation to whole 30-degree steps
                SpinnerDrawable.this.angle = (((Integer) animation.getAnimatedValue()).intValue() / 30) * 30;
                SpinnerDrawable.this.invalidateSelf();
            }
        });
        this.animator.setDuration(10000);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.setRepeatCount(-1);
        // Mode 1 is RESTART and count -1 is INFINITE, so the spin never ends on its own.
        this.animator.setRepeatMode(1);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        canvas.save();
        // The pivot comes from width and height alone, ignoring the left and top of the bounds.
        canvas.rotate((float) this.angle, (float) (width / 2), (float) (height / 2));
        // Spoke radius scales with width and is at least 1 px; at width 100 the radius is 5, and a
        // spoke spans x 70 to 100.
        int spx = Math.max(1, width / 20);
        for (int i = 0; i < 12; i++) {
            this.path.reset();
            this.path.addCircle((float) (width - spx), (float) (height / 2), (float) spx, Path.Direction.CW);
            this.path.addRect((float) (width - (spx * 5)), (float) ((height / 2) - spx), (float) (width - spx), (float) ((height / 2) + spx), Path.Direction.CW);
            this.path.addCircle((float) (width - (spx * 5)), (float) (height / 2), (float) spx, Path.Direction.CW);
            // Alpha rises with i, from 85 at i = 0 to 255 at i = 10, and replaces any alpha set
            // through setAlpha.
            this.paint.setAlpha(((i + 5) * 255) / 15);
            // Each spoke turns another 30 degrees before drawing, so twelve spokes cover the full
            // circle.
            canvas.rotate(30.0f, (float) (width / 2), (float) (height / 2));
            canvas.drawPath(this.path, this.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void start() {
        if (!this.animator.isRunning()) {
            this.animator.start();
        }
    }

    @Override
    public void stop() {
        if (this.animator.isRunning()) {
            // cancel leaves angle at its last step, so the spinner stays drawn where it stopped.
            this.animator.cancel();
        }
    }
}
