package unnamed;

/**
 * How fast media plays: 1.0 is its own pace, 2.0 twice as fast.
 */
public final class PlaybackSpeed {

    public static final PlaybackSpeed DEFAULT = new PlaybackSpeed(1.0f);

    public final float speed;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
    }

    /** The media time, in microseconds, that plays in the given milliseconds of real time. */
    public long toMediaTime(long timeMs) {
        return Math.round(TimeUnits.msToUs(timeMs) * (double) speed);
    }
}
