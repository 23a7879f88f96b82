/*
 * Lets Glide read image orientation from EXIF data through ExifInterface while reporting no image
 * type, so it is used only for orientation. The ByteBuffer overload wraps the buffer as a stream
 * and reuses the stream path.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(27)
public final class ExifOrientationParser implements ImageHeaderParser {
    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream is) {
        // Both getType overloads report UNKNOWN without reading their input.
        return ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull InputStream inputStream, @NonNull ArrayPool byteArrayPool) throws IOException {
        // A missing Orientation tag yields 1, the EXIF value for normal orientation.
        int result = (new ExifInterface(inputStream)).getAttributeInt("Orientation", 1);
        // An undefined orientation is reported as unknown.
        return result == 0 ? -1 : result;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }
}
