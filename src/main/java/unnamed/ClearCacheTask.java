package unnamed;

/** Drops what the app keeps from the server (requests' answers and images), to load it again. */
public class ClearCacheTask implements Runnable {

    @Override
    public void run() {
        CacheManager.getInstance().clear();
        DataCenter.getInstance().clear();
    }
}
