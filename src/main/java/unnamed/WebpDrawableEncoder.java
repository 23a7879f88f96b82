/*
 * Encoder for WebpDrawable resources that writes the drawable's byte buffer straight to the cache
 * file, returning false on an I/O failure.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.IOException;

public class WebpDrawableEncoder implements ResourceEncoder<WebpDrawable> {

  @Override
  public EncodeStrategy getEncodeStrategy(DecodeOptions options) {
    // SOURCE matches what encode writes: the drawable's original data, not a re-encoded form.
    return EncodeStrategy.SOURCE;
  }

  @Override
  public boolean encode(
      Resource2<WebpDrawable> resource,
      File file,
      DecodeOptions options) {
    boolean success = false;
    WebpDrawable drawable = resource.get();
    try {
      ByteBufferUtil.toFile(drawable.getBuffer(), file);
      success = true;
    } catch (IOException e) {
      // The failure is logged only when the "WebpEncoder" tag allows WARN, and is reported through
      // the false return.
      if (Log.isLoggable("WebpEncoder", Log.WARN)) {
        Log.w("WebpEncoder", "Failed to encode WebP drawable data", e);
      }
    }
    return success;
  }
}
