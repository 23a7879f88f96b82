package unnamed;

/**
 * Told when every step of a {@link ProgressTask} has finished.
 */
public interface ProgressCallback {
    void onFinished();
}
