package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.promotion.PromotionBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The promotion banners shown on report pages, by the place they are shown ("chglx", "lxbg"). */
public interface PromotionApi {

    @GET("/android/zj/promotion")
    Observable<BaseRsp<PromotionBean>> promotion(@Query("type") String type);

    /** The promotion for this place; its data is null when there is none. */
    static Observable<BaseRsp<PromotionBean>> getPromotion(String type) {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), PromotionApi.class).promotion(type);
    }
}
