/*
 * Builds a Glide DiskLruCacheWrapper with the given size limit, in a directory obtained from the
 * provider only when build is called.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

public class qa0 implements DiskCache.Factory {

    public interface a {
        File a();
    }

    public final a b;
    public final long a;

    public qa0(a directoryProvider, long maxSize) {
        this.a = maxSize;
        this.b = directoryProvider;
    }

    @Override
    public DiskCache build() {
        File dir = b.a();
        // A null directory, or a path that is not a directory and cannot be created, yields null
        // instead of a cache.
        if (dir == null) {
            return null;
        } else if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        } else {
            return DiskLruCacheWrapper.create(dir, a);
        }
    }
}
