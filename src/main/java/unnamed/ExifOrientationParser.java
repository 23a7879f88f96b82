package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(27)
public final class ExifOrientationParser implements ImageHeaderParser {
    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream is) {
        // Reports no image type, leaving type detection to other registered parsers.
        return ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull InputStream inputStream, @NonNull ByteArrayPool byteArrayPool) throws IOException {
        // A missing Orientation tag reads as 1, the EXIF value for normal orientation.
        int result = (new ExifReader(inputStream)).getAttributeInt("Orientation", 1);
        // An undefined orientation is reported as unknown.
        return result == 0 ? -1 : result;
    }
}
