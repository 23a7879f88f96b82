/*
 * Holds transform values that the apply methods fill from curves sampled at an angle.
 * transformPoint then applies them to a point array in place. Each apply method overwrites a value
 * only when its curve is non-null, so a missing curve keeps the earlier value.
 */
package unnamed;

public class TransformState {

    public float skew;

    public float translateY;

    public float translateX;

    public float scaleY;

    public float scaleX;

    public float rotation;

    /**
     * originX and originY in the range 0..1 are mapped to -1..1. For example, originX 1 gives
     * relativeX 1, so newX = x + translateX + scaleX. Scale therefore acts as an added offset, not
     * a multiplier of the point.
     */
    public void transformPoint(float originX, float originY, int width, int height, float[] point) {
        float pointX = point[0];
        float pointY = point[1];
        float relativeX = (originX - 0.5f) * 2.0f;
        float relativeY = (originY - 0.5f) * 2.0f;
        float newX = pointX + translateX + scaleX * relativeX;
        float newY = pointY + translateY + scaleY * relativeY;
        // Rotation only enters through the skew terms. With skew 0 both added offsets vanish and
        // rotation has no effect.
        float radian = (float) Math.toRadians(rotation);
        float skew = (float) Math.toRadians(this.skew);
        double angle = radian;
        double offsetX = -width * relativeX * Math.sin(angle);
        double offsetY = height * relativeY;
        newX += (float) (offsetX - Math.cos(angle) * offsetY) * skew;
        newY += skew * (float) (width * relativeX * Math.cos(angle) - offsetY * Math.sin(angle));
        point[0] = newX;
        point[1] = newY;
    }

    public void reset() {
        // Zero is neutral for each of these fields because transformPoint adds them as offsets;
        // rotation is left unchanged.
        skew = 0.0f;
        translateX = 0.0f;
        translateY = 0.0f;
        scaleX = 0.0f;
        scaleY = 0.0f;
    }

    public void applySkew(FloatCurve skewCurve, float angle) {
        if (skewCurve != null) {
            skew = skewCurve.getValue(angle);
        }
    }

    public void applySkewAndRotation(AngleCurve angleCurve, float angle) {
        // A single AngleCurve supplies both skew and rotation from the same angle.
        if (angleCurve != null) {
            skew = angleCurve.getValue(angle);
            rotation = angleCurve.getAngle(angle);
        }
    }

    public void applyScale(FloatCurve scaleCurveX, FloatCurve scaleCurveY, float angle) {
        if (scaleCurveX != null) {
            scaleX = scaleCurveX.getValue(angle);
        }
        if (scaleCurveY != null) {
            scaleY = scaleCurveY.getValue(angle);
        }
    }

    public void applyScaleFromCurves(AngleCurve scaleCurveX, AngleCurve scaleCurveY, float angle) {
        if (scaleCurveX != null) {
            scaleX = scaleCurveX.getValue(angle);
        }
        if (scaleCurveY != null) {
            scaleY = scaleCurveY.getValue(angle);
        }
    }

    public void applyTranslation(FloatCurve translateCurveX, FloatCurve translateCurveY, float angle) {
        if (translateCurveX != null) {
            translateX = translateCurveX.getValue(angle);
        }
        if (translateCurveY != null) {
            translateY = translateCurveY.getValue(angle);
        }
    }

    public void applyTranslationFromCurves(AngleCurve translateCurveX, AngleCurve translateCurveY, float angle) {
        if (translateCurveX != null) {
            translateX = translateCurveX.getValue(angle);
        }
        if (translateCurveY != null) {
            translateY = translateCurveY.getValue(angle);
        }
    }
}
