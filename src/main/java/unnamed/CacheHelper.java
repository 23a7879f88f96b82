package unnamed;

/**
 * The base of the caches that keep a page's state in {@link SpCache} between visits.
 */
public class CacheHelper {
}
