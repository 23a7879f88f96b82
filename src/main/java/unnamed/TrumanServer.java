package unnamed;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.truman.constant.TrumanUrl;

/**
 * The truman server under its other name: TrumanUrl's hosts (setHost is TrumanUrl's), with the
 * switches between the test and the online server.
 */
public class TrumanServer extends TrumanUrl {

    public static void useTestServer() {
        ApeServer.useServer(FbAppConfig.ServerType.TEST);
    }

    public static void useOnlineServer() {
        ApeServer.useServer(FbAppConfig.ServerType.ONLINE);
        setHostOnline();
    }
}
