package unnamed;

/** Plane geometry for touch tests. */
public final class GeometryUtils {

    /** How near, in pixels, a touch must be to a line to hit it: the size of the overlay's end handles. */
    private static final float TOUCH_SLOP = 30f;

    private GeometryUtils() {
    }

    /** True when (x, y) lies within the touch slop of the segment from (x1, y1) to (x2, y2). */
    public static boolean isNearLine(float x, float y, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float lengthSquared = dx * dx + dy * dy;
        float t = lengthSquared == 0 ? 0 : ((x - x1) * dx + (y - y1) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        float nearestX = x1 + t * dx;
        float nearestY = y1 + t * dy;
        return Math.hypot(x - nearestX, y - nearestY) <= TOUCH_SLOP;
    }
}
