package unnamed;

/**
 * Steps through the replay speeds one tap at a time.
 */
public final class SpeedSelector {

    private SpeedSelector() {
    }

    /**
     * The speed after the given one in {@link SpeedOptions#SPEEDS}; after the fastest, or for a
     * speed not in the list, the slowest.
     */
    public static float next(float speed) {
        float[] speeds = SpeedOptions.SPEEDS;
        for (int i = 0; i < speeds.length - 1; i++) {
            if (speeds[i] == speed) {
                return speeds[i + 1];
            }
        }
        return speeds[0];
    }
}
