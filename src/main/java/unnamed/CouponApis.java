package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The user's coupons that the pay pages offer. */
public interface CouponApis {

    static CouponApis getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), CouponApis.class);
    }

    /** The coupon given to a new member of this type; no data when there is none. */
    @GET("/android/member/coupon")
    Observable<BaseRsp<Coupon>> getMemberCoupon(@Query("memberType") int memberType);
}
