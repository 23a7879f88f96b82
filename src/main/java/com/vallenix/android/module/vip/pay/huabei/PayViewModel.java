package com.vallenix.android.module.vip.pay.huabei;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo;
import com.vallenix.android.module.vip.pay.MemberProductInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import unnamed.ChannelViewModel;
import unnamed.EventTracker;
import unnamed.MemberApis;
import unnamed.PayCallback;
import unnamed.ProductSelection;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModel;
import io.reactivex.schedulers.Schedulers;

/**
 * The order of the member pay page: the product picked, the coupon on it, what it costs and the
 * channels that may pay it; and the payment of it. An order counts as paid only when the server
 * holds it as paid.
 */
public class PayViewModel extends ViewModel implements ChannelViewModel {

    public final MutableLiveData<ProductSelection> productSelection = new MutableLiveData<>();
    public final MutableLiveData<DiscountInfo> discountInfo = new MutableLiveData<>();
    public final MutableLiveData<com.vallenix.android.ke.pay.huabei.PayViewModel.PayInfo> payInfo = new MutableLiveData<>();
    public Coupon coupon;
    /** Whether discountInfo answers the product and coupon now picked. */
    public boolean discountCurrent;
    /** Pays the page's orders, keeping one left unpaid for the next try. */
    public PayPresenter presenter;

    public MutableLiveData<ProductSelection> getProductSelection() {
        return productSelection;
    }

    @Override
    public MutableLiveData<DiscountInfo> getDiscountInfo() {
        return discountInfo;
    }

    public MutableLiveData<com.vallenix.android.ke.pay.huabei.PayViewModel.PayInfo> getPayInfo() {
        return payInfo;
    }

    public void selectProduct(MemberProductGroupInfo group, MemberProductInfo product) {
        productSelection.setValue(new ProductSelection(group, product));
        loadOrderInfo();
    }

    /** Applies the coupon to the order; null takes the coupon off. */
    public void selectCoupon(Coupon coupon) {
        this.coupon = coupon;
        loadOrderInfo();
    }

    /** A product is picked and what it costs is known. */
    public boolean canPay() {
        ProductSelection selection = productSelection.getValue();
        return selection != null && selection.getProduct() != null && payInfo.getValue() != null;
    }

    /** Asks the server what the picked product costs with the coupon and which channels are open. */
    public final void loadOrderInfo() {
        ProductSelection selection = productSelection.getValue();
        if (selection == null || selection.getProduct() == null) {
            return;
        }
        long productId = selection.getProduct().getProductId();
        String couponId = coupon == null ? null : coupon.getCouponId();
        Coupon requestCoupon = coupon;
        payInfo.setValue(null);
        discountCurrent = false;
        MemberApis.getInstance().getDiscountInfo(productId, couponId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp<DiscountInfo>>() {
                    @Override
                    public void onSuccess(BaseRsp<DiscountInfo> rsp) {
                        if (rsp.isSuccess() && rsp.getData() != null && selection == productSelection.getValue()
                                && requestCoupon == PayViewModel.this.coupon) {
                            discountCurrent = true;
                            discountInfo.setValue(rsp.getData());
                        }
                    }
                });
        MemberApis.getInstance().getPayInfo(productId, couponId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp<com.vallenix.android.ke.pay.huabei.PayViewModel.PayInfo>>() {
                    @Override
                    public void onSuccess(BaseRsp<com.vallenix.android.ke.pay.huabei.PayViewModel.PayInfo> rsp) {
                        if (rsp.isSuccess() && selection == productSelection.getValue()
                                && requestCoupon == PayViewModel.this.coupon) {
                            payInfo.setValue(rsp.getData());
                        }
                    }
                });
    }

    public void trackPayClick(int memberType, String memberTitle, String productTitle, long productId,
                              String payChannel) {
        EventTracker tracker = EventTracker.getInstance();
        tracker.addParam("member_type", String.valueOf(memberType));
        tracker.addParam("member_title", memberTitle);
        tracker.addParam("product_title", productTitle);
        tracker.addParam("product_id", String.valueOf(productId));
        tracker.addParam("pay_channel", payChannel);
        tracker.track("fb_vipsale_pay_click");
    }

    /**
     * Makes the order on the server and pays it through the channel ({@link PayPresenter#pay}).
     * The outcome goes to the callback given, or, when null, to the page's usual
     * {@link PayCallback} with onDone.
     */
    public void pay(FbActivity activity, String keCourse, RequestOrder requestOrder,
                    PayApis.TradeChannel payChannel, PayPresenter.Callback callback, Runnable onDone) {
        DiscountInfo discount = discountCurrent ? discountInfo.getValue() : null;
        if (presenter == null || presenter.activity != activity) {
            presenter = new PayPresenter(activity, callback != null ? callback : new PayCallback(activity, onDone));
        }
        presenter.pay(requestOrder, payChannel, discount == null ? null : discount.currInstalmentInfo);
    }
}
