package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceUriLoader implements ResourceDecoder<Uri, Bitmap> {
  public final ResourceLoader resourceLoader;
  public final BitmapPool bitmapPool;

  public ResourceUriLoader(ResourceLoader resourceLoader, BitmapPool bitmapPool) {
    this.resourceLoader = resourceLoader;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull Uri uri, @NonNull DecodeOptions options) {
    // Only android.resource URIs are accepted. Other schemes are left to other decoders.
    return "android.resource".equals(uri.getScheme());
  }

  @Nullable
  @Override
  public Resource2<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull DecodeOptions options) {
    Resource2<Drawable> drawableResource = resourceLoader.decode(source, width, height, options);
    // A null result from the resource loader is passed through as null.
    if (drawableResource == null) {
      return null;
    } else {
      Drawable drawable = drawableResource.get();
      // The drawable is converted at the requested width and height, drawing bitmaps from the
      // pool.
      return DrawableToBitmap.convert(bitmapPool, drawable, width, height);
    }
  }
}
