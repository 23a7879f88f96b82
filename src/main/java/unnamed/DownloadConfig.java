package unnamed;

/**
 * Settings of the episode downloads.
 */
public final class DownloadConfig {

    /** The download list is redrawn for progress at most this often (ms). */
    public static final long REFRESH_INTERVAL = 1000L;

    private DownloadConfig() {
    }
}
