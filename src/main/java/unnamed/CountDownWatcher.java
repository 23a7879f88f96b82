package unnamed;

/** Watches a question page's count down. */
public interface CountDownWatcher {
}
