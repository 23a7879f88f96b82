package unnamed;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat API, made once for the app's WeChat id.
 */
public final class WxApiProvider {

    private static IWXAPI api;

    private WxApiProvider() {
    }

    public static synchronized IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), WxConfig.getInstance().getAppId(), true);
            api.registerApp(WxConfig.getInstance().getAppId());
        }
        return api;
    }
}
