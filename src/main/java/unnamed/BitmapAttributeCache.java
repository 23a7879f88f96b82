/*
 * Implements KeyStrategy by filing bitmaps in a GroupedLinkedMap under a Key of width, height and
 * config, so a lookup finds only a bitmap whose three attributes all match. Keys come from KeyPool
 * rather than being built each time. The string methods give the same "[WxH], config" text for a
 * stored bitmap and for a request.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.util.Util;

// Pools bitmaps keyed by width, height and config.
public class BitmapAttributeCache implements KeyStrategy {

    /**
     * Key objects are handed out by the AbstractPool base; create makes a new Key that remembers
     * this pool, so its offer can give it back here.
     */
    @VisibleForTesting
    public static class KeyPool extends AbstractPool<Key> {
        @Override
        public Key create() {
            return new Key(this);
        }

        /**
         * get may return a key used before, so init overwrites all three fields before the key is
         * used for a lookup or an insert.
         */
        public Key getWithConfig(int width, int height, Bitmap.Config config) {
            Key result = get();
            result.init(width, height, config);
            return result;
        }
    }

    @VisibleForTesting
    public static class Key implements Poolable {
        public final KeyPool pool;
        public int width;
        public int height;
        public Bitmap.Config config;

        public Key(KeyPool pool) {
            this.pool = pool;
        }

        public void init(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public void offer() {
            pool.offer(this);
        }

        @Override
        public boolean equals(Object o) {
            // config is compared by reference, which for the Bitmap.Config enum is the same as
            // equality; a null config on both sides counts as a match.
            if (o instanceof Key) {
                Key other = (Key) o;
                return width == other.width && height == other.height && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the three fields with multiplier 31, so keys equal under equals hash alike;
            // a null config adds 0.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return describeDimensions(width, height, config);
        }
    }

    public final KeyPool keyPool = new KeyPool();
    public final GroupedLinkedMap<Key, Bitmap> groupedMap = new GroupedLinkedMap<>();

    /**
     * For 100, 50 and ARGB_8888 this gives "[100x50], ARGB_8888".
     */
    public static String describeDimensions(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    public static String describeBitmap(Bitmap bitmap) {
        return describeDimensions(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public String getBitmapKey(Bitmap bitmap) {
        return describeBitmap(bitmap);
    }

    @Override
    public String getKey(int width, int height, Bitmap.Config config) {
        return describeDimensions(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        Key key = keyPool.getWithConfig(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        groupedMap.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // A request for 100x50 ARGB_8888 finds only bitmaps stored with exactly those values; a
        // larger bitmap of the same config is not returned.
        Key key = keyPool.getWithConfig(width, height, config);
        return groupedMap.get(key);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public Bitmap removeLast() {
        return groupedMap.removeLast();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AttributeStrategy:\n  ").append(groupedMap);
        return sb.toString();
    }
}
