package unnamed;

/** A value that changes along an angle. */
public interface FloatCurve {

    float getValue(float angle);
}
