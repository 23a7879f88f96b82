package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;

/**
 * Asks the server whether the logged-in account is bound to WeChat: the reply's data is the
 * binding, null when there is none.
 */
public final class BindCheckManager {

    interface Api {
        @GET("/android/users/wechat/bind")
        Observable<BaseRsp> checkBind();
    }

    private static final BindCheckManager INSTANCE = new BindCheckManager();

    public static BindCheckManager get() {
        return INSTANCE;
    }

    public Observable<BaseRsp> checkBind() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class).checkBind();
    }
}
