package unnamed;

import androidx.annotation.NonNull;

public class q9c extends i9c {

    public float a = -1f;

    @Override
    public void a(@NonNull t9c shapePath, float angle, float interpolation, float radius) {
        float leftInnerArcRight = 0;
        float startAngle = 180f;
        shapePath.o(
                leftInnerArcRight,
                radius * interpolation,
                startAngle,
                180f - angle);

        float lef = 0;
        float top = 0;
        float right = radius * 2 * interpolation;
        float bottom = right;
        float startAngle1 = 180;
        float sweepAngle = angle;
        shapePath.a(lef, top, right, bottom, startAngle1, sweepAngle);
    }
}
