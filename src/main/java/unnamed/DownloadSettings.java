package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.UUID;

/**
 * Download settings and the network state that downloads depend on: downloads run on Wi-Fi, or on
 * any network once the user allows it.
 */
public class DownloadSettings {

    private static final String PREFS = "download_settings";
    private static final String KEY_ANY_NETWORK = "allow_any_network";
    private static final String KEY_DEVICE_ID = "device_id";

    private static DownloadSettings instance;

    private boolean networkAvailable;
    private boolean wifiConnected;

    public static synchronized DownloadSettings getInstance() {
        if (instance == null) {
            instance = new DownloadSettings();
            instance.refreshNetworkState();
        }
        return instance;
    }

    private static Context context() {
        return AppContext.get();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the current connection again. */
    public synchronized void refreshNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkAvailable = info != null && info.isConnected();
        wifiConnected = networkAvailable && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isNetworkAvailable() {
        refreshNetworkState();
        return networkAvailable;
    }

    public boolean isWifiConnected() {
        refreshNetworkState();
        return wifiConnected;
    }

    /** Whether the user lets downloads use mobile data too. */
    public boolean allowsAnyNetwork() {
        return prefs().getBoolean(KEY_ANY_NETWORK, false);
    }

    /** Whether a download may run now, from the state last read. */
    public synchronized boolean isNetworkUsable() {
        return wifiConnected || (networkAvailable && allowsAnyNetwork());
    }

    /** An id made for this installation on first use. */
    public synchronized String getDeviceId() {
        String id = prefs().getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The folder downloads go to: the app's external files, else its internal files. */
    public String getBaseDir() {
        File dir = context().getExternalFilesDir(null);
        if (dir == null) {
            dir = context().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
