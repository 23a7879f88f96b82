/*
 * Draws a rounded corner as a circular arc whose size scales with interpolation. The path starts
 * at the arc's leftmost point and sweeps through the given angle.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class q9c extends CornerTreatment {

    public float a = -1f;

    @Override
    public void getCornerPath(@NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
        float leftInnerArcRight = 0;
        float startAngle = 180f;
        shapePath.reset(
                leftInnerArcRight,
                radius * interpolation,
                startAngle,
                180f - angle);

        float lef = 0;
        float top = 0;
        // For example, radius 8 and interpolation 1 give a bounding oval from 0 to 16 on both
        // axes. The path begins at (0, 8), the point at 180 degrees.
        float right = radius * 2 * interpolation;
        float bottom = right;
        float startAngle1 = 180;
        float sweepAngle = angle;
        shapePath.addArc(lef, top, right, bottom, startAngle1, sweepAngle);
    }
}
