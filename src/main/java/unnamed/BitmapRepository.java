package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import appserver.ServerSetting;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Where downloaded images are kept: a memory cache in front of a disk cache, both keyed by the
 * image URL, and the download of what neither holds. Work on one URL can be locked, so a removal
 * and a load of the same URL do not overlap.
 */
public class BitmapRepository {

    private static final int MEMORY_BYTES = 8 * 1024 * 1024;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new ServerSetting())
            .build();

    public final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(MEMORY_BYTES) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public final DiskStore diskCache = new DiskStore();

    private final Map<String, ReentrantLock> locks = new HashMap<>();

    public void lock(String url) {
        ReentrantLock lock;
        synchronized (locks) {
            lock = locks.get(url);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(url, lock);
            }
        }
        lock.lock();
    }

    public void unlock(String url) {
        ReentrantLock lock;
        synchronized (locks) {
            lock = locks.get(url);
        }
        if (lock != null && lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    /** The image from memory or disk, without downloading; null when neither holds it. */
    public Bitmap getBitmap(String url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap == null) {
            bitmap = diskCache.get(url);
            if (bitmap != null) {
                memoryCache.put(url, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * The image, downloaded when it is not cached or when refresh is set, and then kept in both
     * caches. Runs on the calling thread, which must not be the main thread. A download that the
     * server refuses throws ApiError, one that can't reach it NetworkException.
     */
    public Bitmap load(String url, boolean refresh) throws ApiError, NetworkException {
        if (url == null) {
            return null;
        }
        lock(url);
        try {
            Bitmap bitmap = refresh ? null : getBitmap(url);
            if (bitmap == null) {
                bitmap = download(url);
                if (bitmap != null) {
                    put(url, bitmap);
                }
            }
            return bitmap;
        } finally {
            unlock(url);
        }
    }

    /** Keeps the image in memory and on disk. */
    public void put(String url, Bitmap bitmap) {
        memoryCache.put(url, bitmap);
        diskCache.put(url, bitmap);
    }

    private static Bitmap download(String url) throws ApiError, NetworkException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new ApiError("image load failed (" + response.code() + "), url=" + url);
            }
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | RuntimeException e) {
            android.util.Log.w("BitmapRepository", "image load failed, url=" + url);
            throw new NetworkException();
        }
    }

    /**
     * Images kept as PNG files, one file per URL: the file that DiskCache's file cache holds for
     * the URL, where a share hands the downloaded picture on.
     */
    public static class DiskStore {

        private File fileOf(String url) {
            return DiskCache.getInstance().getFileCache().getFile(url);
        }

        public Bitmap get(String url) {
            File file = fileOf(url);
            return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        }

        public void put(String url, Bitmap bitmap) {
            try (OutputStream out = new FileOutputStream(fileOf(url))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                android.util.Log.w("BitmapRepository", "image not saved, url=" + url);
            }
        }

        public void remove(String url) {
            fileOf(url).delete();
        }
    }
}
