/*
 * Turns drags into an accumulated offset. Each scroll step is scaled down by sensitivity, rotated
 * by the angle last reported through onRotationChanged, added to offset and passed to the
 * callback. Taps go straight to the callback. The object must be set as a view's touch listener so
 * that events reach its GestureDetector.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.BinderThread;

public final class RotationGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener,
        RotationSensorListener.RotationCallback {
    public interface OffsetCallback {

        void onOffsetChanged(PointF offset);

        boolean onSingleTapUp(MotionEvent e);
    }

    public final OffsetCallback listener;
    public final GestureDetector gestureDetector;
    public final float sensitivity;
    public final PointF lastTouch = new PointF();
    public final PointF offset = new PointF();

    /**
     * Volatile because onRotationChanged runs on a binder thread while onScroll reads the angle on
     * the touch thread.
     */
    public volatile float angle;

    public RotationGestureListener(Context c, OffsetCallback callback, float sensitivity) {
        listener = callback;
        this.sensitivity = sensitivity;
        gestureDetector = new GestureDetector(c, this);
        // Pi is used until the first onRotationChanged call arrives.
        angle = (float) Math.PI;
    }


    @Override
    @BinderThread
    public void onRotationChanged(float[] R, float a) {
        // The angle is stored negated, and the matrix R is not read.
        angle = -a;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        lastTouch.set(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e, float dx, float dy) {
        // Steps are measured against lastTouch, which onDown and each scroll reset, instead of
        // using dx and dy.
        final float x = (e.getX() - lastTouch.x) / sensitivity;
        final float y = (e.getY() - lastTouch.y) / sensitivity;
        lastTouch.set(e.getX(), e.getY());

        final double a = angle;
        final float cos = (float) Math.cos(a);
        final float sin = (float) Math.sin(a);

        // rotate x and y vector by angle
        offset.x -= x * cos - y * sin;
        // For example, with angle pi (cos -1, sin 0), a step x = 10 raises offset.x by 10 and
        // lowers offset.y by the y step. After that, only y is clamped to ±45, so x grows without
        // bound.
        offset.y += x * sin + y * cos;
        offset.y = Math.max(-45.f, Math.min(45.f, offset.y));

        listener.onOffsetChanged(offset);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return listener.onSingleTapUp(e);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
