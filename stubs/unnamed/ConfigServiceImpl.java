/*
 * Stand-in for the Huawei AppGallery Connect core SDK, which no registry serves: the options a
 * ClientBuilder builds, holding what it was given.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ConfigServiceImpl implements ConfigService {
    public final Context context;
    public final String baseUrl;
    public final ClientPolicy policy;
    public final InputStream inputStream;
    public final Map<String, String> headers;
    public final List<ClientInterceptor> interceptors;
    public final String configName;

    public ConfigServiceImpl(Context context, String baseUrl, ClientPolicy policy, InputStream inputStream,
                             Map<String, String> headers, List<ClientInterceptor> interceptors, String configName) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.policy = policy;
        this.inputStream = inputStream;
        this.headers = headers;
        this.interceptors = interceptors;
        this.configName = configName;
    }
}
