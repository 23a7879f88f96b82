package unnamed;

/** A value and a rotation angle that change along an angle. */
public interface AngleCurve {

    float getValue(float angle);

    float getAngle(float angle);
}
