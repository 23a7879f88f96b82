package unnamed;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** The app's WeChat API, registered under the app's WeChat id. */
public final class WxApiProvider {

    /** The WeChat app id that the app's pay and entry screens register. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI api;

    private WxApiProvider() {
    }

    public static synchronized IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }
}
