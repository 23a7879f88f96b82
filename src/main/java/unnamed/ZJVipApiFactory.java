package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.module.zhaojiao.zjvip.ui.pay.data.ZJFissionBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;

/** Makes the zj member requests against the base URL of ApiHostConfig. */
public final class ZJVipApiFactory {

    /** The zj member requests. */
    public interface ZJVipApi {
        /** The invite banner of the member pay page; no data when there is none. */
        @GET("/android/zjvip/fission")
        Observable<BaseRsp<ZJFissionBean>> getFission();
    }

    private ZJVipApiFactory() {
    }

    public static ZJVipApi createApi() {
        return ApiServiceFactory.getInstance(0).create(ApiHostConfig.getInstance().getBaseUrl(), ZJVipApi.class);
    }
}
