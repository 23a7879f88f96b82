package unnamed;

/**
 * What the explore replay page's player tells its controls.
 */
public final class OfflineReplayHelper {

    private OfflineReplayHelper() {
    }

    /** The controls of a replay: its play state and position, as {@link PlaybackConfig.Options}. */
    public interface Listener extends PlaybackConfig.Options {
    }
}
