package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Glide's BitmapPool under its shrunk name. */
public final class da0 {

    public final BitmapPool pool;

    private da0(BitmapPool pool) {
        this.pool = pool;
    }

    static da0 of(BitmapPool pool) {
        return new da0(pool);
    }
}
