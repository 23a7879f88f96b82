/*
 * Binds a payment channel view to the view model's discount info. The view is hidden when there
 * are no trade channels and shown with them otherwise, and instalment picks are written back into
 * that info.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.huabei.view.channel.IPayChannelView;

public class PayChannelBinder {

    public PayChannelBinder(PageHost owner, ChannelViewModel viewModel, IPayChannelView payChannelView) {
        viewModel.getDiscountInfo().observe(owner, discountInfo -> {
            if (EmptyChecker.isEmptyCollection(discountInfo.tradeChannels)) {
                payChannelView.setVisibility(View.GONE);
            } else {
                payChannelView.setVisibility(View.VISIBLE);
                payChannelView.setTradeChannels(discountInfo.tradeChannels);
            }
        });
        payChannelView.setInstalmentListener(info -> {
            DiscountInfo discountInfo = viewModel.getDiscountInfo().getValue();
            // Reselecting the same instalment object stops here; otherwise the info is changed in
            // place and set again, so observers, including the one above, see the change.
            if (discountInfo.currInstalmentInfo == info) {
                return;
            }
            discountInfo.currInstalmentInfo = info;
            viewModel.getDiscountInfo().setValue(discountInfo);
        });
    }
}
