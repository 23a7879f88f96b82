/*
 * Holds a BoundedCacheStore created with the given maximum size and exposes it as a CacheStore.
 */
package unnamed;

public class SizedCache {
    public final CacheStore buffer;

    public SizedCache(int maxSize) {
        buffer = new BoundedCacheStore(maxSize);
    }

    public CacheStore getBuffer() {
        return buffer;
    }

}
