package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

/** Material's ShapePath under its shrunk name: hands each call on to the path being built. */
public final class t9c {

    @NonNull
    public final ShapePath path;

    public t9c(@NonNull ShapePath path) {
        this.path = path;
    }

    /** ShapePath.addArc: an arc in the oval of the given bounds. */
    public void a(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        path.addArc(left, top, right, bottom, startAngle, sweepAngle);
    }

    /** ShapePath.reset: starts the path again at (startX, startY) with the shadow's start and sweep angles. */
    public void o(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        path.reset(startX, startY, shadowStartAngle, shadowSweepAngle);
    }
}
