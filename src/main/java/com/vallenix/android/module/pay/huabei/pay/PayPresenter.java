package com.vallenix.android.module.pay.huabei.pay;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import unnamed.AlipayPayer;
import unnamed.MemberApis;
import unnamed.PayResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays for a sale center product from an activity and tells its callback how the payment went.
 * An order counts as paid only when the server holds it as paid; an order it made that is still
 * unpaid is kept, and a later payment stops on it (reason 11) instead of making another.
 */
public class PayPresenter {
    public final FbActivity activity;
    public final Callback callback;
    public long unpaidOrderId;

    /** Told of each step of a payment. */
    public interface Callback {
        void setOnDone(Runnable onDone);

        void onPayStart();

        void onPaySucceeded(String orderId);

        void onPaySucceededWithRedPacket(String orderId, RedPacketInfo redPacketInfo);

        void onCheckPayResult();

        void onPayFailed(Throwable e);
    }

    /**
     * A payment that failed for a known reason, given as a code (11: an unpaid order exists, and
     * the detail is its id), with the server's message as detail.
     */
    public static class PayException extends Exception {
        public final int reason;
        public final String detail;

        public PayException(int reason, String detail) {
            super(detail);
            this.reason = reason;
            this.detail = detail;
        }
    }

    public PayPresenter(FbActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Makes the order on the server and pays it through the channel (with the instalment plan,
     * if any). A null channel pays nothing: the order is done only when nothing is left to pay.
     */
    public void pay(RequestOrder requestOrder, PayApis.TradeChannel payChannel, DiscountInfo.InstalmentInfo instalmentInfo) {
        callback.onPayStart();
        if (unpaidOrderId > 0) {
            checkPaid(unpaidOrderId, new PayException(11, String.valueOf(unpaidOrderId)));
            return;
        }
        MemberApis.getInstance().createOrder(requestOrder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp<Long>>(activity) {
                    @Override
                    public void onSuccess(BaseRsp<Long> rsp) {
                        if (!rsp.isSuccess() || rsp.getData() == null) {
                            callback.onPayFailed(new PayException(20, rsp.getMsg()));
                            return;
                        }
                        long orderId = rsp.getData();
                        unpaidOrderId = orderId;
                        PayException unpaid = new PayException(20, "订单未支付");
                        if (payChannel == null) {
                            checkPaid(orderId, unpaid);
                            return;
                        }
                        new AlipayPayer(activity).pay2(String.valueOf(orderId), instalmentInfo,
                                result -> {
                                    if (((PayResult) result).isCancelled()) {
                                        callback.onPayFailed(new PayException(30, "支付取消"));
                                    } else {
                                        checkPaid(orderId, unpaid);
                                    }
                                },
                                callback::onPayFailed);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        callback.onPayFailed(e);
                    }
                });
    }

    /** Asks the server whether the order is paid, and tells the callback (unpaid: the failure given). */
    public final void checkPaid(long orderId, PayException unpaid) {
        callback.onCheckPayResult();
        MemberApis.getInstance().isOrderPaid(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp<Boolean>>(activity) {
                    @Override
                    public void onSuccess(BaseRsp<Boolean> rsp) {
                        if (rsp.isSuccess() && Boolean.TRUE.equals(rsp.getData())) {
                            unpaidOrderId = 0;
                            callback.onPaySucceeded(String.valueOf(orderId));
                        } else {
                            callback.onPayFailed(unpaid);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        callback.onPayFailed(e);
                    }
                });
    }
}
