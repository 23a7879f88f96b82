package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjsale.bean.ZJChallengeSaleBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The challenge sales on the app's server. The calls hand on to a Retrofit {@link Service}.
 */
public final class ZJChallengeRepository {

    /** The Retrofit service. */
    public interface Service {
        @GET("/android/zjchallenge/sale")
        Observable<BaseRsp<ZJChallengeSaleBean>> getSaleBean(@Query("contentType") int contentType,
                @Query("productId") long productId);
    }

    private static final ZJChallengeRepository INSTANCE = new ZJChallengeRepository();

    private ZJChallengeRepository() {
    }

    public static ZJChallengeRepository getInstance() {
        return INSTANCE;
    }

    /** The sale of a product of a content type (such as 5 training camp, 6 challenge). */
    public Observable<BaseRsp<ZJChallengeSaleBean>> getSaleBean(int contentType, long productId) {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class)
                .getSaleBean(contentType, productId);
    }
}
