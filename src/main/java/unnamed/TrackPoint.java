package unnamed;

/**
 * A point on the camera image (CameraX's MeteringPoint), x and y as fractions of its width and
 * height.
 */
public final class TrackPoint {

    private final float x;
    private final float y;

    public TrackPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
