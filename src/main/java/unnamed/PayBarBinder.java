package unnamed;

import android.view.View;

import com.vallenix.android.module.pay.huabei.view.paybtn.PayBar;
import com.vallenix.android.module.vip.pay.huabei.PayViewModel;

import java.util.Locale;

/**
 * Shows on the pay bar what the order costs, and lets it be paid only once that is known.
 */
public class PayBarBinder {

    public final PayBar payBar;

    public PayBarBinder(PageHost owner, PayViewModel viewModel, PayBar payBar) {
        this.payBar = payBar;
        payBar.setPayEnabled(false);
        viewModel.getPayInfo().observe(owner, payInfo -> {
            // Cleared while a new product or coupon is priced: nothing is shown and pay is off.
            payBar.setPrice(payInfo == null ? "" : String.format(Locale.ROOT, "¥%.2f", payInfo.getPayFee()));
            payBar.setPayEnabled(payInfo != null);
        });
    }

    public PayBarBinder setOnPayClickListener(View.OnClickListener listener) {
        payBar.setOnPayClickListener(listener);
        return this;
    }
}
