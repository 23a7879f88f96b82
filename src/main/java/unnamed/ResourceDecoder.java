package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * A resource decoder for decoding resource data.
 *
 * @param <T> The type of the source of the data that will be decoded.
 * @param <Z> The resource type that will be decoded.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns true if this decoder can decode the given source with the given options.
     */
    boolean handles(@NonNull T source, @NonNull Options options)
            throws IOException;

    /**
     * Decodes a resource of the given type from the source data and returns the result or {@code null} if no
     * value can be decoded.
     *
     * @param source the resource to decode.
     * @param width  the ideal width of the resulting resource.
     * @param height the ideal height of the resulting resource.
     * @param options the options to apply when decoding.
     */
    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
            throws IOException;
}
