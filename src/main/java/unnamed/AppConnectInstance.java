package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * A static entry point. Every call is forwarded to AppConnectInstanceImpl.
 */
public abstract class AppConnectInstance {

    public static AppConnectInstance getInstance() {
        return AppConnectInstanceImpl.getInstance();
    }

    /**
     * <p>Initialize the instance.
     *
     * @param context Context of the APP
     */
    public synchronized static void initialize(Context context) {
        // Both initializers are static synchronized on this class, so they never run at the same
        // time.
        Log.i(TAG, "AGConnectInstance#initialize");
        AppConnectInstanceImpl.initialize(context);
    }

    /**
     * <p>Initialize the instance from the ClientBuilder.
     *
     * @param context Context of the APP
     * @param clientBuilder ClientBuilder containing the options.
     */
    public static synchronized void initializeWithOptions(Context context, ClientBuilder clientBuilder) {
        Log.i(TAG, "AGConnectInstance#initialize with options");
        AppConnectInstanceImpl.initializeWithOptions(context, clientBuilder);
    }

    /**
     * The log tag keeps the "AGConnectInstance" name used in the log messages.
     */
    private static final String TAG = "AGConnectInstance";

    /**
     * @return ConfigService instance
     */
    public abstract ConfigService getConfig();
}
