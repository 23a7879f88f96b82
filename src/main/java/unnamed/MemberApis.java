package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.business.vip.exception.MemberConfigNotFoundException;
import com.vallenix.android.ke.pay.huabei.PayViewModel;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.vip.data.MemberConfig;
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The member sale requests: a member type's config, its products, what an order of one costs,
 * and the order itself.
 */
public class MemberApis {

    /** The server's member sale endpoints. */
    public interface Service {
        @GET("/android/member/config")
        Observable<BaseRsp<MemberConfig>> memberConfig(@Query("memberType") int memberType);

        @GET("/android/member/product_groups")
        Observable<BaseRsp<List<MemberProductGroupInfo>>> productGroups(@Query("saleCenterId") long saleCenterId);

        @GET("/android/member/state_by_type")
        Observable<BaseRsp<UserMemberState>> memberState(@Query("memberType") int memberType);

        @GET("/android/member/discount_info")
        Observable<BaseRsp<DiscountInfo>> discountInfo(@Query("productId") long productId, @Query("couponId") String couponId);

        @GET("/android/member/pay_info")
        Observable<BaseRsp<PayViewModel.PayInfo>> payInfo(@Query("productId") long productId, @Query("couponId") String couponId);

        @FormUrlEncoded
        @POST("/android/member/orders")
        Observable<BaseRsp<Long>> createOrder(@Field("order") String requestOrder);

        @GET("/android/member/orders/paid")
        Observable<BaseRsp<Boolean>> isOrderPaid(@Query("orderId") long orderId);
    }

    private static MemberApis instance;

    public final Service service = ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Service.class);

    public static synchronized MemberApis getInstance() {
        if (instance == null) {
            instance = new MemberApis();
        }
        return instance;
    }

    /**
     * The config of a member type. A success that carries no config fails with
     * {@link MemberConfigNotFoundException}: the type is not sold.
     */
    public Observable<BaseRsp<MemberConfig>> getMemberConfig(int memberType) {
        return service.memberConfig(memberType).map(rsp -> {
            if (rsp.isSuccess() && rsp.getData() == null) {
                throw new MemberConfigNotFoundException(memberType);
            }
            return rsp;
        });
    }

    public Observable<BaseRsp<List<MemberProductGroupInfo>>> getProductGroups(long saleCenterId) {
        return service.productGroups(saleCenterId);
    }

    public Observable<BaseRsp<UserMemberState>> getMemberState(int memberType) {
        return service.memberState(memberType);
    }

    /** The channels open for an order of the product, and the coupon applied (couponId may be null). */
    public Observable<BaseRsp<DiscountInfo>> getDiscountInfo(long productId, String couponId) {
        return service.discountInfo(productId, couponId);
    }

    /** What an order of the product costs with the coupon (couponId may be null). */
    public Observable<BaseRsp<PayViewModel.PayInfo>> getPayInfo(long productId, String couponId) {
        return service.payInfo(productId, couponId);
    }

    /** Makes the order; the server answers its id. The order is unpaid until a channel pays it. */
    public Observable<BaseRsp<Long>> createOrder(com.vallenix.android.module.pay.data.RequestOrder order) {
        return service.createOrder(FileNames.toJson(order));
    }

    /** Whether the server holds the order as paid. */
    public Observable<BaseRsp<Boolean>> isOrderPaid(long orderId) {
        return service.isOrderPaid(orderId);
    }
}
