package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.huabei.view.coupon.CouponView;
import com.vallenix.android.module.vip.pay.huabei.PayViewModel;

/**
 * The coupon of a member order: shows the coupon that the server applied, and a tap opens the
 * user's coupons; the one chosen there (its JSON under "coupon") goes on the order.
 */
public class CouponController {

    public static final int REQUEST_SELECT_COUPON = 1701;

    public final PayViewModel viewModel;

    public CouponController(FbActivity activity, String keCourse, PayViewModel viewModel, CouponView couponView) {
        this.viewModel = viewModel;
        viewModel.getDiscountInfo().observe(activity, discountInfo -> couponView.bindCoupon(discountInfo.coupon));
        couponView.setOnClickListener(v -> Router.getInstance().open(activity, new RouteRequest.Builder()
                .path("/pay/coupons")
                .addParam("keCourse", keCourse)
                .requestCode(REQUEST_SELECT_COUPON)
                .build()));
    }

    /** The coupon on the order, or null. */
    public Coupon getCoupon() {
        com.vallenix.android.module.pay.data.DiscountInfo discountInfo = viewModel.getDiscountInfo().getValue();
        return discountInfo == null ? null : discountInfo.coupon;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SELECT_COUPON || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        viewModel.selectCoupon(FileNames.fromJson(data.getStringExtra("coupon"), Coupon.class));
    }
}
