package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The data the app keeps in memory for the signed-in user, and the worker its cache jobs run on.
 * {@link #clear()} drops that memory when the user or the server changes.
 */
public class DataCenter {

    private static DataCenter instance;

    public final CacheHolder cacheHolder = new CacheHolder();

    public static synchronized DataCenter getInstance() {
        if (instance == null) {
            instance = new DataCenter();
        }
        return instance;
    }

    /** Forgets the course sets of the session and the images held in memory. */
    public void clear() {
        UserSession session = UserSession.getInstance();
        synchronized (session) {
            session.courseSets.clear();
            session.setCourseSet(null, false);
        }
        ImageCache.getInstance().clear();
    }

    /** Holds the cache that jobs on stored data run through. */
    public static class CacheHolder {
        private final Cache cache = new Cache();

        public Cache getCache() {
            return cache;
        }
    }

    /** Runs jobs on stored data one after another, off the main thread. */
    public static class Cache {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void run(Runnable task) {
            executor.execute(task);
        }
    }
}
