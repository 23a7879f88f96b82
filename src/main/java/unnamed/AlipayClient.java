package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order text through the Alipay SDK; blocks, so it runs off the main thread.
 */
public class AlipayClient {

    private final Activity activity;

    public AlipayClient(Activity activity) {
        this.activity = activity;
    }

    /** The SDK's result text, "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        return new PayTask(activity).pay(orderInfo, true);
    }
}
