/*
 * Static helpers that fill pay-screen views from product and order data: use-info rows,
 * service-option chips in a flow layout, and deposit (earnest) payment rows. Each filler hides its
 * section when the input is null or empty. toRequestItems turns service options into order request
 * items.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.salecenter.data.Customer;
import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.orderlist.EarnestOrderPayload;
import com.vallenix.android.module.pay.orderlist.EarnestOrderUtils;
import com.vallenix.android.ui.FbFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PayViewHelper {

    public static void fillUseInfo(ViewBinder viewBinder, Product.UseInfo useInfo) {
        // A null useInfo hides the whole use-info block.
        if (useInfo == null) {
            viewBinder.setVisibility(R.id.use_info, View.GONE);
            return;
        }
        viewBinder.setVisibility(R.id.use_info, View.VISIBLE);
        viewBinder.setText(R.id.time_limit, useInfo.getServiceLife());
        viewBinder.setText(R.id.use_period, useInfo.getUsePeriod());
        viewBinder.setText(R.id.applicable_area, useInfo.getApplicableArea());
        viewBinder.setText(R.id.use_hint, useInfo.getUseHint());
        // The text is set either way, but each row's wrapper shows only when that text is
        // non-empty, so blank fields leave no empty label.
        viewBinder.setVisible(R.id.service_life_wrapper, EmptyChecker.isNotEmptyText(useInfo.getServiceLife()));
        viewBinder.setVisible(R.id.use_period_wrapper, EmptyChecker.isNotEmptyText(useInfo.getUsePeriod()));
        viewBinder.setVisible(R.id.applicable_area_wrapper, EmptyChecker.isNotEmptyText(useInfo.getApplicableArea()));
        viewBinder.setVisible(R.id.use_hint_wrapper, EmptyChecker.isNotEmptyText(useInfo.getUseHint()));
    }

    public static void fillServiceOptions(FbFlowLayout fbFlowLayout,
                                          List<Customer.CustomerServiceOption> serviceOptions) {
        // A null layout makes the call a no-op.
        if (fbFlowLayout == null) {
            return;
        }
        if (CollectionUtils.isEmpty(serviceOptions)) {
            fbFlowLayout.setVisibility(View.GONE);
            return;
        }
        // Old chips are cleared first so repeated calls don't stack duplicates.
        fbFlowLayout.removeAllViews();
        for (Customer.CustomerServiceOption option : serviceOptions) {
            // Options without a title get no chip; if every title is empty, the layout is still
            // made visible with no children.
            if (TextUtils.isEmpty(option.getTitle())) {
                continue;
            }
            fbFlowLayout.addView(createServiceOptionView(fbFlowLayout, option));
        }
        fbFlowLayout.setVisibility(View.VISIBLE);
    }

    public static TextView createServiceOptionView(ViewGroup parent, Customer.CustomerServiceOption option) {
        // Inflated with attachToRoot false because the caller adds the view; the layout's root
        // must be a TextView for the cast.
        TextView textView = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pay_service_option_item, parent, false);
        textView.setText(option.getTitle());
        return textView;
    }

    // 定金支付相关信息
    public static void fillEarnestInfo(ViewBinder viewBinder, EarnestOrderPayload earnestInfo) {
        // Without deposit info, the normal price shows and both deposit views are hidden.
        if (earnestInfo == null) {

            viewBinder.setVisible(R.id.earnest_order_stat_container, false);
            viewBinder.setVisible(R.id.earnest_tips, false);
            viewBinder.setVisible(R.id.pay_product_money, true);
            return;
        }

        // Milliseconds from now until the final-payment deadline; a deadline 3,600,000 ms ahead
        // gives distance 3,600,000 before formatting.
        long distance = earnestInfo.getUserEarnest().getEarnestRule().getFinalPayEndTime() - System
                .currentTimeMillis();
        String mEarnestTips = "距离付尾款结束还剩" + EarnestOrderPayload.formatLeftTime(distance);
        viewBinder.setVisible(R.id.earnest_order_stat_container, true);
        viewBinder.setVisible(R.id.earnest_tips, true);
        viewBinder.setVisible(R.id.pay_product_money, false);
        viewBinder.setText(R.id.earnest_tips, mEarnestTips);
        // Fills one row with the deposit and balance labels and their amounts, each formatted by
        // MoneyUtils and prefixed with ¥.
        EarnestOrderUtils.fillRow(viewBinder,
                false, true, "定金", "尾款",
                String.format("¥%s", MoneyUtils.format(earnestInfo.getEarnestPayFee())),
                String.format("¥%s", MoneyUtils.format(earnestInfo.getUserEarnest().getFinalPayPrice())));

    }



    public static List<RequestOrder.Item> toRequestItems(List<Customer.CustomerServiceOption> options) {
        // Returns null, not an empty list, for null or empty input, so callers must check for
        // null.
        if (CollectionUtils.isEmpty(options)) {
            return null;
        }
        List<RequestOrder.Item> optionItems = new ArrayList<>();
        for (Customer.CustomerServiceOption option : options) {
            RequestOrder.Item item = new RequestOrder.Item();
            item.setContentType(option.getOrderContent().getContentType());
            item.setProductId(option.getOrderContent().getContentId());
            // Each option becomes one item of quantity 1, with the product id taken from its order
            // content's content id; unlike fillServiceOptions, untitled options are not skipped.
            item.setQuantity(1);

            optionItems.add(item);
        }
        return optionItems;
    }

}
