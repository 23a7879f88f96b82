/*
 * Wraps Glide's built Headers so the same name-value map can be read through ParamsProvider.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Map;

/**
 * The request parameters that Glide's {@link LazyHeaders} builds, read through {@link ParamsProvider}.
 */
public final class LazyParams implements ParamsProvider {
    private final Headers headers;

    /**
     * Package-private, so code outside the package gets an instance only through Builder.
     */
    LazyParams(Headers headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the map exactly as Headers.getHeaders gives it.
        return headers.getHeaders();
    }

    public static final class Builder {
        private final LazyHeaders.Builder headers = new LazyHeaders.Builder();

        public LazyParams build() {
            return new LazyParams(headers.build());
        }
    }
}
