package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

/**
 * Writes the data of a {@link BitmapDrawable} to a {@link File} by delegating to an encoder for
 * the wrapped Bitmap.
 */
public class BitmapDrawableEncoder implements ResourceFileEncoder<BitmapDrawable> {

	public final BitmapReusePool bitmapPool;
	public final ResourceFileEncoder<Bitmap> bitmapEncoder;

	public BitmapDrawableEncoder(BitmapReusePool bitmapPool,
			ResourceFileEncoder<Bitmap> bitmapEncoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapEncoder = bitmapEncoder;
	}

	@NonNull
	@Override
	public EncodeStrategy getEncodeStrategy(@NonNull DecodeOptions options) {
		// Delegates so the strategy always matches the encoder that writes the file.
		return bitmapEncoder.getEncodeStrategy(options);
	}

	@Override
	public boolean encode(@NonNull ResourceHolder<BitmapDrawable> data, @NonNull File file,
			@NonNull DecodeOptions options) {
		// Wraps the drawable's bitmap in a pooled resource so the bitmap encoder can consume it.
		// The drawable itself is never written.
		return bitmapEncoder.encode(
				new PooledBitmapResource(data.get().getBitmap(), bitmapPool), file, options);
	}

}
