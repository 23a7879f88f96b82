package unnamed;

public interface ProgressListener {
    /**
     * Single callback; the RefreshLayoutHost is its only argument.
     */
    void onReady(RefreshLayoutHost refreshLayoutHost);
}
