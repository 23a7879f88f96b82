/*
 * Passes WeChat login and bind requests on to the shared WxApi and returns its observables
 * unchanged; it keeps no state of its own.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.vallenix.android.module.accountcommon.login.data.WxLoginBean;
import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * The WeChat login and bind requests under another name; hands on to {@link WxApi}.
 */
public final class WechatAccountApis {

    private static final WechatAccountApis INSTANCE = new WechatAccountApis();

    public static WechatAccountApis getInstance() {
        return INSTANCE;
    }

    public Observable<BaseRsp<WxLoginBean>> loginWithWechat(String code, String appConfig) {
        return WxApi.getInstance().loginWithWechat(code, appConfig);
    }

    /**
     * Binding goes through WxApi.loginByWxCode, whose request posts the code to the bind endpoint.
     */
    public Observable<BaseRsp<JsonElement>> bindWechat(String code, String appConfig) {
        return WxApi.getInstance().loginByWxCode(code, appConfig);
    }
}
