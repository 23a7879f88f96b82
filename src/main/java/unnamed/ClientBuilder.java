/*
 * Collects the settings for a config client: base URL, an optional InputStream, a policy that
 * defaults to ClientPolicy.DEFAULT, headers and interceptors. build passes all of them, with a
 * context and config name, to a new ConfigServiceImpl.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClientBuilder {
    public String baseUrl;
    public InputStream inputStream;
    public ClientPolicy policy = ClientPolicy.DEFAULT;
    public final Map<String, String> headers = new HashMap<>();
    public final List<ClientInterceptor> interceptors = new ArrayList<>();

    public ConfigService build(Context context, String configName) {
        return new ConfigServiceImpl(context, baseUrl, policy, inputStream, headers, interceptors, configName);
    }

    public ClientBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }
}
