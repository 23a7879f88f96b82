package unnamed;

/** The solutions that the browsing pages hold in memory: the {@link SolutionCache}. */
public final class ReviewCache {
    private ReviewCache() {
    }

    public static SolutionCache getInstance() {
        return SolutionCache.getInstance();
    }
}
