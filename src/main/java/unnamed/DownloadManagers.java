package unnamed;

/**
 * The PDF downloads of the app: {@link #getCache()} tells which files are still being downloaded.
 */
public class DownloadManagers {

    private static DownloadManagers instance;

    private final Cache cache = new Cache();

    public static synchronized DownloadManagers getInstance() {
        if (instance == null) {
            instance = new DownloadManagers();
        }
        return instance;
    }

    public Cache getCache() {
        return cache;
    }

    /** The downloads under way, by the local file they fill. */
    public static class Cache {

        /** Whether the file at path is still being downloaded (from url). */
        public boolean exists(String url, String path) {
            return PdfLoader.isDownloading(path);
        }
    }
}
