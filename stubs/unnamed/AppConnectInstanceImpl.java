/*
 * Stand-in for the Huawei AppGallery Connect core SDK, which no registry serves: the one SDK
 * instance. initialize keeps the first instance, built with default options; initializeWithOptions
 * builds it from the caller's ClientBuilder. getInstance is null until then.
 */
package unnamed;

import android.content.Context;

public class AppConnectInstanceImpl extends AppConnectInstance {

    private static final String DEFAULT_CONFIG = "DEFAULT_INSTANCE";

    private static AppConnectInstanceImpl instance;

    private final ConfigService config;

    private AppConnectInstanceImpl(ConfigService config) {
        this.config = config;
    }

    public static synchronized AppConnectInstance getInstance() {
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            initializeWithOptions(context, new ClientBuilder());
        }
    }

    public static synchronized void initializeWithOptions(Context context, ClientBuilder clientBuilder) {
        instance = new AppConnectInstanceImpl(clientBuilder.build(context.getApplicationContext(), DEFAULT_CONFIG));
    }

    @Override
    public ConfigService getConfig() {
        return config;
    }
}
