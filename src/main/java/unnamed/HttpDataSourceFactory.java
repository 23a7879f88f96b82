package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** How a video's address is fetched: the HTTP headers sent with it (the app's user agent). */
public class HttpDataSourceFactory {

    private final Map<String, String> headers;

    private HttpDataSourceFactory(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private final Map<String, String> headers = new HashMap<>();

        public Builder(Context context) {
            headers.put("User-Agent", context.getPackageName());
        }

        public HttpDataSourceFactory build() {
            return new HttpDataSourceFactory(new HashMap<>(headers));
        }
    }
}
