package unnamed;

import com.blankj.utilcode.util.NetworkUtils;

/** Which kind of network the device is on; hands on to {@link NetworkUtils}. */
public final class NetworkStateChecker {

    private NetworkStateChecker() {
    }

    /** Whether any network is connected. */
    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }

    public static boolean isWifiConnected() {
        return NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI;
    }

    /** A cellular network of any generation. */
    public static boolean isMobileConnected() {
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
            case NETWORK_5G:
                return true;
            default:
                return false;
        }
    }
}
