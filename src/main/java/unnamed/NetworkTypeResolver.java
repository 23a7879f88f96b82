/*
 * Turns the current NetworkUtils network type into an integer code: 5G gives 6, 4G gives 1, 3G
 * gives 2, Wi-Fi gives 3, and any other reported type gives 5.
 */
package unnamed;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeResolver {

    public static int getNetworkTypeCode() {
        int NETWORK_TYPE;
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_5G:
                NETWORK_TYPE = 6;
                break;
            case NETWORK_4G:
                NETWORK_TYPE = 1;
                break;
            case NETWORK_3G:
                NETWORK_TYPE = 2;
                break;
            case NETWORK_WIFI:
                NETWORK_TYPE = 3;
                break;
            default:
                NETWORK_TYPE = 5;
                break;
        }
        return NETWORK_TYPE;
    }
}
