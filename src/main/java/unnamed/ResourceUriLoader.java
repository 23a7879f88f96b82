/*
 * Decodes "android.resource" URIs into bitmaps in two steps: a ResourceDrawableDecoder loads the
 * drawable at the requested size, then DrawableToBitmap draws it into a bitmap through the
 * BitmapPool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

public class ResourceUriLoader implements ResourceDecoder<Uri, Bitmap> {
  public final ResourceDrawableDecoder resourceLoader;
  public final BitmapPool bitmapPool;

  public ResourceUriLoader(ResourceDrawableDecoder resourceLoader, BitmapPool bitmapPool) {
    this.resourceLoader = resourceLoader;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull Uri uri, @NonNull Options options) {
    // Any other scheme, including a null one, gives false.
    return "android.resource".equals(uri.getScheme());
  }

  @Nullable
  @Override
  public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options options) {
    Resource<Drawable> drawableResource = resourceLoader.decode(source, width, height, options);
    // When the drawable decoder yields nothing, null is returned too, and no conversion is tried.
    if (drawableResource == null) {
      return null;
    } else {
      Drawable drawable = drawableResource.get();
      return DrawableToBitmap.convert(bitmapPool, drawable, width, height);
    }
  }
}
