package unnamed;

import android.graphics.Bitmap;

/**
 * The app's image cache. {@link #get}/{@link #put} keep bitmaps made on the device (labels, images
 * already fetched) in memory only; {@link #getBitmap}, {@link #putBitmap}, {@link #prefetch} and
 * {@link #loadBitmap} work on downloaded images through the repository, which also keeps them on
 * disk.
 */
public class ImageCache {

    private static ImageCache instance;

    private final BitmapRepository repository = new BitmapRepository();
    private final BitmapLoader loader = new BitmapLoader(repository);

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /** The repository behind the cache, for work on single URLs. */
    public static BitmapRepository getLoader() {
        return getInstance().repository;
    }

    /** The bitmap kept in memory under this key, or null. */
    public Bitmap get(String key) {
        return key == null ? null : repository.memoryCache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            repository.memoryCache.put(key, bitmap);
        }
    }

    /** The downloaded image of this URL from memory or disk, or null; never downloads. */
    public Bitmap getBitmap(String url) {
        return repository.getBitmap(url);
    }

    /** Keeps a downloaded image in memory and on disk. */
    public void putBitmap(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            repository.put(url, bitmap);
        }
    }

    /**
     * Downloads the image into the cache on the calling thread (not the main thread), unless it is
     * cached already and refresh is not set.
     */
    public Bitmap prefetch(String url, boolean refresh) throws ApiError, NetworkException {
        return repository.load(url, refresh);
    }

    /** Loads the image in the background; the callback gets it on the main thread. */
    public void loadBitmap(String url, boolean refresh, BitmapLoader.Callback callback) {
        loader.load(url, refresh, callback);
    }

    /** Empties the memory cache; the files on disk stay. */
    public void clear() {
        repository.memoryCache.evictAll();
    }
}
