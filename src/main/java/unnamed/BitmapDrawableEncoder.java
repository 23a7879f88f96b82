/*
 * Encodes a BitmapDrawable by unwrapping its Bitmap and handing it to the Bitmap encoder and
 * BitmapPool given at construction. The encode strategy and the write itself both come from that
 * encoder, so this class adds no format logic of its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;

/**
 * Writes the data of a {@link BitmapDrawable} to a {@link File} by delegating to an encoder for
 * the wrapped Bitmap.
 */
public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {

	public final BitmapPool bitmapPool;
	public final ResourceEncoder<Bitmap> bitmapEncoder;

	public BitmapDrawableEncoder(BitmapPool bitmapPool,
			ResourceEncoder<Bitmap> bitmapEncoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapEncoder = bitmapEncoder;
	}

	@NonNull
	@Override
	public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
		// Delegated so the strategy reported for drawables matches how their bitmaps are actually
		// written.
		return bitmapEncoder.getEncodeStrategy(options);
	}

	@Override
	public boolean encode(@NonNull Resource<BitmapDrawable> data, @NonNull File file,
			@NonNull Options options) {
		// The bitmap is wrapped with the shared pool so it can pass as a Resource<Bitmap>; the
		// success flag is the bitmap encoder's own.
		return bitmapEncoder.encode(
				new BitmapResource(data.get().getBitmap(), bitmapPool), file, options);
	}

}
