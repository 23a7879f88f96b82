package unnamed;

import android.graphics.Bitmap;

/**
 * How a bitmap pool files its bitmaps for reuse (Glide's LruPoolStrategy, package-private there):
 * put and get by size and config, the least recently used out first.
 */
public interface KeyStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    /** The key that the bitmap is filed under, for logs. */
    String getBitmapKey(Bitmap bitmap);

    /** The key for that size and config, for logs. */
    String getKey(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
