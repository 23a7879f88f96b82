package unnamed;

/**
 * What a replay's controls are told by its player.
 */
public final class PlaybackConfig {

    private PlaybackConfig() {
    }

    /** The controls that show the play state, position (seconds) and speed of a replay. */
    public interface Options {
        void updateProgress(int position, int duration);

        void setPlaying(boolean playing);

        void setSpeed(float speed);
    }
}
