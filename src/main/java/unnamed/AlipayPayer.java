/*
 * Starts an Alipay payment for an order: it asks the server to create the Alipay order, hands the
 * returned order string to the Alipay SDK on a separate thread, and reports the parsed result or
 * any error back on the activity's UI thread.
 */
package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import io.reactivex.schedulers.Schedulers;

public class AlipayPayer {

    public Activity activity;

    public AlipayPayer(Activity activity) {
        this.activity = activity;
    }

    public void pay2(String orderId, DiscountInfo.InstalmentInfo installInfo, Callback2<Object> onComplete, Callback2<Throwable> onException) {
        // Instalment info picks the request: with it, the channel is ALIPAY_HB, the instalment
        // flag is true and installInfo.period is passed; without it, ALIPAY, false and 0.
        PayApis.AlipayOrderRequestData orderRequestData =
                new PayApis.AlipayOrderRequestData("" + orderId,
                        installInfo != null ? PayApis.TradeChannel.ALIPAY_HB : PayApis.TradeChannel.ALIPAY,
                        installInfo != null, installInfo != null ? installInfo.period : 0
                );
        ApiClient.getApi().createAlipayOrder(orderRequestData)
                .flatMap(rsp -> {
                    if (rsp.isSuccess()) {
                        // The SDK call runs on its own thread, so flatMap emits true at once and
                        // onComplete fires later with the parsed result.
                        new Thread(() -> {
                            PayTask pay = new PayTask(activity);
                            String orderInfo = rsp.getData();
                            String payResult = pay.pay(orderInfo, false);
                            PayResult payResult2 = new PayResult(payResult);
                            activity.runOnUiThread(() -> onComplete.accept(payResult2));
                        }).start();
                        return Observable.just(true);
                    } else {
                        // A non-success response becomes the stream error, which reaches
                        // onException on the UI thread.
                        throw new PayPresenter.PayException(20, rsp.getMsg());
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribeWithError(b -> {
                }, e -> activity.runOnUiThread(() -> onException.accept(e)));
    }

}
