package unnamed;

import com.vallenix.android.ke.pay.huabei.PayViewModel;

/** Rules of the lecture pay page. */
public final class PayUtils {

    private PayUtils() {
    }

    /** Whether the order costs money; a free order (or none) needs no purchase agreement. */
    public static boolean isRealPay(PayViewModel.PayInfo payInfo) {
        return payInfo != null && payInfo.getPayFee() > 0;
    }
}
