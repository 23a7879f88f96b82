/*
 * Adapts a Downsampler into a decoder of bitmaps from ByteBuffers: handles asks the downsampler
 * whether it accepts the buffer, and decode wraps the buffer in a stream and lets the downsampler
 * decode it at the requested width and height.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

    public final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
                                    @NonNull Options options) throws IOException {
        // The buffer is read through a stream view because the downsampler decode used here takes
        // an InputStream.
        InputStream is = ByteBufferUtil.toStream(source);

        return downsampler.decode(is, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options)
            throws IOException {
        return downsampler.handles(source);
    }
}
