package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide's {@link BitmapPool} under its shrunk name: the pool that a transformation takes its
 * bitmaps from.
 */
public final class da0 {
    public final BitmapPool pool;

    public da0(BitmapPool pool) {
        this.pool = pool;
    }
}
