package com.vallenix.android.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.HttpClientFactory;

/**
 * An ImageView that loads its bitmap off the main thread, from a web address or a content URI,
 * showing a preview image until then. Loaded bitmaps are kept in a shared cache by address.
 */
public class AsyncImageView extends ImageView {

    /** Where the image comes from. */
    public enum SourceType {
        URL,
        URI
    }

    /** Told when the image has been set; modifyParams is true when it came in. */
    public interface ImageLoadedCallback {
        void onImageLoaded(boolean modifyParams);
    }

    public interface OnImageLoadedListener extends ImageLoadedCallback {
    }

    /** Bitmaps by address, sized to an eighth of the memory the app may use. */
    public static final class BitmapCache {
        private final LruCache<String, Bitmap> cache;

        BitmapCache(int maxKb) {
            cache = new LruCache<String, Bitmap>(maxKb) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };
        }

        public Bitmap getBitmap(String key) {
            return key == null ? null : cache.get(key);
        }

        public void putBitmap(String key, Bitmap bitmap) {
            if (key != null && bitmap != null) {
                cache.put(key, bitmap);
            }
        }
    }

    private static final BitmapCache BITMAP_CACHE =
            new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public SourceType sourceType = SourceType.URL;

    private ImageLoadedCallback imageLoadedCallback;
    private boolean themeEnabled = true;
    private boolean nightThemeEnabled = true;
    /** The load whose result is still wanted; a newer load replaces it. */
    private Object currentLoad;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static BitmapCache getBitmapCache() {
        return BITMAP_CACHE;
    }

    public void setImageLoadedCallback(ImageLoadedCallback imageLoadedCallback) {
        this.imageLoadedCallback = imageLoadedCallback;
    }

    /** Whether the image follows the theme, in day and in night mode. */
    public void setThemeEnable(boolean themeEnabled, boolean nightThemeEnabled) {
        this.themeEnabled = themeEnabled;
        this.nightThemeEnabled = nightThemeEnabled;
    }

    /** Shows this image until the loaded one comes in. */
    public void setPreviewImage(int resId) {
        if (resId != 0) {
            setImageResource(resId);
        }
    }

    public void notifyImageLoaded(boolean modifyParams) {
        if (imageLoadedCallback != null) {
            imageLoadedCallback.onImageLoaded(modifyParams);
        }
    }

    /** Loads the image at this web address (from the cache when it is there). */
    public void loadUrl(final String url) {
        sourceType = SourceType.URL;
        Bitmap cached = BITMAP_CACHE.getBitmap(url);
        if (cached != null) {
            currentLoad = null;
            setImageBitmap(cached);
            notifyImageLoaded(true);
            return;
        }
        final Object load = new Object();
        currentLoad = load;
        EXECUTOR.execute(() -> {
            Bitmap bitmap = downloadBitmap(url);
            BITMAP_CACHE.putBitmap(url, bitmap);
            MAIN.post(() -> deliver(load, bitmap));
        });
    }

    /** Runs a content URI load. */
    public void startTask(UriLoadTask task) {
        currentLoad = task;
        EXECUTOR.execute(task);
    }

    private void deliver(Object load, Bitmap bitmap) {
        if (load != currentLoad || bitmap == null) {
            return;
        }
        currentLoad = null;
        setImageBitmap(bitmap);
        notifyImageLoaded(true);
    }

    /** Downloads with the app's HTTP client, which sends the app's hosts where ServerSetting says. */
    private static Bitmap downloadBitmap(String url) {
        try (Response response = HttpClientFactory.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decodes the image of a content URI, scaled down by powers of two to about the given size,
     * and puts it into the view it was made for.
     */
    public class UriLoadTask implements Runnable {
        private final AsyncImageView imageView;
        private final Uri uri;
        private final int width;
        private final int height;
        private final boolean modifyParams;

        public UriLoadTask(AsyncImageView imageView, Uri uri, int width, int height, boolean modifyParams) {
            this.imageView = imageView;
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.modifyParams = modifyParams;
        }

        @Override
        public void run() {
            final Bitmap bitmap = decode();
            MAIN.post(() -> {
                if (imageView.currentLoad != this || bitmap == null) {
                    return;
                }
                imageView.currentLoad = null;
                imageView.setImageBitmap(bitmap);
                imageView.notifyImageLoaded(modifyParams);
            });
        }

        private Bitmap decode() {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (width > 0 && height > 0
                        && bounds.outWidth / (options.inSampleSize * 2) >= width
                        && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                    options.inSampleSize *= 2;
                }
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
    }
}
