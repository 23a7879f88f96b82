package unnamed;

/**
 * A clock that gives the playing position, in microseconds, at a playback speed that can change.
 */
public interface PositionClock {

    long getPosition();

    PlaybackSpeed getSpeed();

    void setSpeed(PlaybackSpeed speed);
}
