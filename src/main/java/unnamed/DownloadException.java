package unnamed;

/**
 * A download that failed, with what made it fail.
 */
public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable error) {
        super(message, error);
    }

    /** What made the download fail; null when nothing was thrown. */
    public Throwable getError() {
        return getCause();
    }
}
