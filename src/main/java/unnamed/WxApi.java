package unnamed;

import com.google.gson.JsonElement;
import com.vallenix.android.module.accountcommon.login.data.WXUsrInfoBean;
import com.vallenix.android.module.accountcommon.login.data.WxLoginBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The account's WeChat requests: log in with a WeChat authorization code, bind the logged-in
 * account to one, read the bound WeChat user, and unbind it.
 */
public final class WxApi {

    interface Api {
        @FormUrlEncoded
        @POST("/android/users/wechat/login")
        Observable<BaseRsp<WxLoginBean>> loginWithWechat(@Field("code") String code, @Field("appConfig") String appConfig);

        @FormUrlEncoded
        @POST("/android/users/wechat/bind_code")
        Observable<BaseRsp<JsonElement>> loginByWxCode(@Field("code") String code, @Field("appConfig") String appConfig);

        @GET("/android/users/wechat/info")
        Observable<BaseRsp<WXUsrInfoBean>> getWxUserInfo();

        @POST("/android/users/wechat/unbind")
        Observable<BaseRsp<JsonElement>> unbind();
    }

    private static final WxApi INSTANCE = new WxApi();

    public static WxApi getInstance() {
        return INSTANCE;
    }

    private Api api() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class);
    }

    /** Logs in with the code of a WeChat authorization; success is false for a WeChat user no account is bound to. */
    public Observable<BaseRsp<WxLoginBean>> loginWithWechat(String code, String appConfig) {
        return api().loginWithWechat(code, appConfig);
    }

    /** Binds the logged-in account to the WeChat user of the authorization code. */
    public Observable<BaseRsp<JsonElement>> loginByWxCode(String code, String appConfig) {
        return api().loginByWxCode(code, appConfig);
    }

    /** The bound WeChat user's nickname and head image; fails with code -1 when none is bound. */
    public Observable<BaseRsp<WXUsrInfoBean>> getWxUserInfo() {
        return api().getWxUserInfo();
    }

    /**
     * Unbinds the logged-in account's WeChat user (the screen asks for it under this name, and
     * takes success as "no longer bound").
     */
    public Observable<BaseRsp<JsonElement>> getWxBindStatus() {
        return api().unbind();
    }
}
