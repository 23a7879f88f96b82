package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.promotion.PromotionBean;

/** The report pages' promotions under the name the barrier detail uses (see {@link PromotionApi}). */
public final class PromotionHelper {

    public static Observable<BaseRsp<PromotionBean>> getPromotion(String type) {
        return PromotionApi.getPromotion(type);
    }
}
