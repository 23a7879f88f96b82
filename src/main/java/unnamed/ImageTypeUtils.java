/*
 * Runs a list of Glide ImageHeaderParser instances over one image source until one of them
 * recognizes it, and returns either the orientation or the image type. Each public entry point
 * wraps its source (file descriptor, input stream or ByteBuffer) in an OrientationParser or
 * TypeParser callback that restores the source to its start after every attempt.
 * applyOrientationParser and applyTypeParser then try the parsers in list order and stop at the
 * first definite answer. For orientation, -1 means no answer; for type, UNKNOWN does.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageTypeUtils {

    @RequiresApi(21)
    public static int getOrientationFromDescriptor(@NonNull List<ImageHeaderParser> imageHeaderParsers,
                                                   @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool cache)
            throws IOException {
        // Each parser gets its own stream, opened on the freshly rewound descriptor, so parsers
        // never share a read position.
        return applyOrientationParser(imageHeaderParsers, new OrientationParser() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream =
                            new RecyclableBufferedInputStream(
                                    new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), cache);
                    // The ArrayPool backs the wrapping stream's buffer and is also handed to the
                    // parser for its own arrays.
                    return parser.getOrientation(inputStream, cache);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                    // Rewinding again after the close, inside finally, leaves the descriptor at
                    // offset 0 for the next parser or the next reader, even when the parser threw.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientationFromStream(@NonNull List<ImageHeaderParser> parsers,
                                               @Nullable InputStream is, @NonNull ArrayPool cache) throws IOException {
        // A null stream is answered with -1 without consulting any parser.
        if (is == null) {
            return -1;
        }
        final InputStream markableIs;
        if (!is.markSupported()) {
            // A stream without mark support is wrapped so that mark and reset work; all reads then
            // go through the wrapper.
            markableIs = new RecyclableBufferedInputStream(is, cache);
        } else {
            markableIs = is;
        }
        // Mark so each parser can rewind the stream to the start.
        markableIs.mark(5 * 1024 * 1024);

        // The mark set just above allows 5 * 1024 * 1024 = 5,242,880 bytes of reading before a
        // reset back to the start is no longer guaranteed.
        return applyOrientationParser(parsers, new OrientationParser() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markableIs, cache);
                } finally {
                    // Reset runs in finally, so the next parser starts from the marked start even
                    // if this one threw; an exception still propagates and ends the search.
                    markableIs.reset();
                }
            }
        });
    }

    public static int applyOrientationParser(@NonNull List<ImageHeaderParser> parsers,
                                             OrientationParser orientationParser) throws IOException {
        // The first result other than -1 wins. An empty list, or one in which every parser returns
        // -1, yields -1, and an IOException from any parser ends the loop.
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final int orientation = orientationParser.parseOrientation(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @NonNull
    @RequiresApi(21)
    public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers,
                                                           @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool cache)
            throws IOException {
        // Uses the same fresh stream per parser and the same final rewind as the orientation
        // variant, but getType needs only the stream.
        return applyTypeParser(parsers, new TypeParser() {
            @Override
            public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), cache);
                    return parser.getType(inputStream);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromStream(@NonNull List<ImageHeaderParser> parsers,
                                                                     @Nullable InputStream is, @NonNull ArrayPool cache) throws IOException {
        if (is == null) {
            // A null stream returns UNKNOWN without consulting the parsers.
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        final InputStream markableIs;
        if (!is.markSupported()) {
            markableIs = new RecyclableBufferedInputStream(is, cache);
        } else {
            markableIs = is;
        }
        // Mark so each parser can rewind the stream to the start.
        markableIs.mark(5 * 1024 * 1024);

        // Every parser reads from the marked start, and the stream is reset after each attempt, as
        // in getOrientationFromStream.
        return applyTypeParser(parsers, new TypeParser() {
            @Override
            public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markableIs);
                } finally {
                    markableIs.reset();
                }
            }
        });
    }


    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(@NonNull List<ImageHeaderParser> parsers,
                                                                     @Nullable ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // The starting position is captured once, before any parser reads, so every parser sees
        // the same bytes from that point on.
        final int position = buffer.position();
        return applyTypeParser(parsers, new TypeParser() {
            @Override
            public ImageHeaderParser.ImageType parseType(
                    ImageHeaderParser parser) throws IOException {
                // The same buffer goes to every parser; its position is restored after each one.
                try {
                    return parser.getType(buffer);
                } finally {
                    buffer.position(position);
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType applyTypeParser(
            @NonNull List<ImageHeaderParser> parsers, TypeParser typeParser) throws IOException {
        // The first type other than UNKNOWN wins; an empty list, or answers that are all UNKNOWN,
        // return UNKNOWN.
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType type = typeParser.parseType(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Runs one parser against the prepared source; applyOrientationParser treats a result of -1 as
     * no answer and moves on.
     */
    public interface OrientationParser {
        int parseOrientation(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Runs one parser against the prepared source; applyTypeParser treats UNKNOWN as no answer and
     * moves on.
     */
    public interface TypeParser {
        ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException;
    }
}
