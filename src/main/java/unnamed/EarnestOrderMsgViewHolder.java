/*
 * Renders the deposit part of an order row and, once the deposit status allows it, the
 * final-payment part. bind hides the whole block for null or non-earnest orders. Otherwise it
 * first hides every final-payment view, then fills the deposit rows, then turns on only the final
 * rows that the payment statuses select. Statuses are compared as raw ints: 3, 2 and -1 each
 * choose a different label and time line, and other values leave those lines empty.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.orderlist.EarnestOrderPayload;
import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Locale;

public class EarnestOrderMsgViewHolder extends RecyclerView.ViewHolder {
    public EarnestOrderMsgViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_earnest_order_msg, parent, false));
    }

    public void bind(UserOrder userOrder) {
        ViewHolderHelper vh = new ViewHolderHelper(itemView);

        // A null order or a non-earnest order hides the container and skips all binding.
        if (userOrder == null || !userOrder.isEarnestOrder()) {
            vh.setVisible(R.id.earnest_order_msg_container, false);
            return;
        } else {
            vh.setVisible(R.id.earnest_order_msg_container, true);
        }
        // This reset comes first because bindFinalPrices only switches views on. Without it, a
        // recycled holder would keep final rows that were visible for an earlier order.
        hideFinalPriceViews(vh);

        bindEarnestPrices(vh, userOrder);

        bindFinalPrices(vh, userOrder);
    }

    public final void hideFinalPriceViews(ViewHolderHelper vh) {
        vh.setVisible(R.id.final_order_divider, false);
        vh.setVisible(R.id.final_title_container, false);
        vh.setVisible(R.id.final_price_container, false);
        vh.setVisible(R.id.final_discount_container, false);
        vh.setVisible(R.id.final_fee_container, false);
        vh.setVisible(R.id.final_order_end_time, false);
        vh.setVisible(R.id.total_fee_divider, false);
        vh.setVisible(R.id.total_fee_container, false);
        vh.setVisible(R.id.huabei_container, false);
    }

    public final void bindEarnestPrices(ViewHolderHelper vh, UserOrder userOrder) {

        // This status picks the pay-amount title and the time line below. The payload and its user
        // earnest are assumed to be non-null here.
        int status = userOrder.getPayload().getUserEarnest().getEarnestStatus();

        vh.setText(R.id.earnest_order_id, String.format("订单编号：%s", userOrder.getId()));

        vh.setText(R.id.earnest_price, OrderFormatUtils.formatFee(userOrder.getTotalFee()));

        // A missing discount counts as 0 for the displayed discount.
        float discount = userOrder.getDiscount() == null ? 0 : userOrder.getDiscount().getTotalDiscountFee();

        vh.setText(R.id.earnest_discount, OrderFormatUtils.formatFee(discount));

        vh.setText(R.id.earnest_fee, OrderFormatUtils.formatPayFee(userOrder.getPayFee()));
        vh.setText(R.id.earnest_fee_title, status == 3 ? "实付金额" : "待付金额");

        // The unfold icon shows only when the total discount is above 0.
        vh.setVisibility(R.id.pre_discount_unfold_icon, userOrder.getDiscount() != null && userOrder.getDiscount().getTotalDiscountFee() > 0 ? View.VISIBLE : View.GONE);
        // The click listener is attached only when discount items exist.
        if (userOrder.getDiscount() != null && userOrder.getDiscount().getDiscountItems() != null) {
            vh.setOnClickListener(R.id.pre_discount_unfold_icon, (view) -> {
                // The item view's context is cast to FbActivity to get its dialog manager, so this
                // row must be hosted by an FbActivity.
                DiscountDetailDialog discountDialog = new DiscountDetailDialog(itemView.getContext(), ((FbActivity) itemView.getContext()).getDialogManager(),
                        null, userOrder.getDiscount());
                discountDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        // Status values other than 2, 3 and -1 leave the pay-time line empty.
        String payTimeText = "";

        if (status == 2) {
            payTimeText = "下单时间：" + OrderFormatUtils.formatTime(userOrder.getCreatedTime());
        } else if (status == 3) {
            payTimeText = "支付时间：" + OrderFormatUtils.formatTime(userOrder.getTradeTime());
        } else if (status == -1) {
            payTimeText = "超时未支付";
        }
        vh.setText(R.id.earnest_pay_time, payTimeText);
    }

    public final void bindFinalPrices(ViewHolderHelper vh, UserOrder userOrder) {
        EarnestOrderPayload payload = userOrder.getPayload();

        // The final section is bound only when the earnest status is 3; otherwise its views stay
        // hidden from the reset in bind.
        if (payload.getUserEarnest().getEarnestStatus() != 3) {
            return;
        }

        int status = payload.getUserEarnest().getFinalPayStatus();

        // A final pay status of 1 adds nothing beyond the reset.
        if (status == 1) {
            return;
        }

        vh.setVisible(R.id.final_order_divider, true);
        vh.setVisible(R.id.final_title_container, true);
        vh.setVisible(R.id.final_price_container, true);
        // Default title and price, taken from the earnest rule's final price; both are overwritten
        // with the original price when a final order exists.
        vh.setText(R.id.final_price_title, "待付金额");
        vh.setText(R.id.final_price, OrderFormatUtils.formatPayFee(payload.getUserEarnest().getFinalPayPrice()));

        // The instalment line shows the per-period total times the period count, with the
        // per-period fee, formatted to two decimals in the default locale.
        if (userOrder.instalmentInfo != null) {
            vh.setVisible(R.id.huabei_container, true);
            String s = String.format(Locale.getDefault(), "¥%.2f*%s期(含手续费¥%.2f/期)",
                    userOrder.instalmentInfo.periodTotalPayFee,
                    userOrder.instalmentInfo.period,
                    userOrder.instalmentInfo.periodServiceFee);
            vh.setText(R.id.huabei_fee, s);
        } else {
            vh.setVisible(R.id.huabei_container, false);
        }

        // There are three cases: status -1 shows a fixed text; status 2 with no final order shows
        // a countdown to the rule's end time; anything else shows the final order's details.
        if (status == -1) {
            // 超时未支付
            vh.setText(R.id.final_pay_time, new SpanUtils().append("超时未支付").setForegroundColor(-12827057).create());
        } else if (status == 2 && payload.getFinalOrder() == null) {
            // 未创建支付订单
            long leftTime = payload.getUserEarnest().getEarnestRule().getFinalPayEndTime() - System.currentTimeMillis();

            String tips = "距离付尾款结束还剩" + EarnestOrderPayload.formatLeftTime(leftTime);

            vh.setText(R.id.final_pay_time, new SpanUtils().append(tips).setForegroundColor(-37595).setTypeface(Typeface.DEFAULT_BOLD).create());

        } else {
            // These two rows are revealed for every status that reaches this branch, before the
            // final order is checked.
            vh.setVisible(R.id.final_discount_container, true);
            vh.setVisible(R.id.final_fee_container, true);
            // 等待支付或已完成支付
            UserOrder finalOrder = payload.getFinalOrder();

            if (finalOrder != null) {
                vh.setText(R.id.final_price_title, "原价");
                vh.setText(R.id.final_price, OrderFormatUtils.formatFee(finalOrder.getTotalFee()));

                // The discount shown here is the payload's discount, not the final order's.
                float discount = payload.getDiscount() == null ? 0 : payload.getDiscount().getTotalDiscountFee();

                vh.setText(R.id.final_discount, OrderFormatUtils.formatFee(discount));
                vh.setText(R.id.final_fee, OrderFormatUtils.formatPayFee(finalOrder.getPayFee()));
                vh.setText(R.id.final_fee_title, status == 3 ? "实付金额" : "待付金额");

                vh.setVisibility(R.id.final_discount_unfold_icon, payload.getDiscount() != null && payload.getDiscount().getTotalDiscountFee() > 0 ? View.VISIBLE : View.GONE);
                if (payload.getDiscount() != null && payload.getDiscount().getDiscountItems() != null) {
                    vh.setOnClickListener(R.id.final_discount_unfold_icon, (view) -> {
                        DiscountDetailDialog discountDialog = new DiscountDetailDialog(itemView.getContext(), ((FbActivity) itemView.getContext()).getDialogManager(),
                                null, payload.getDiscount());
                        discountDialog.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }

                // Status 2 shows the creation time and also reveals the end-time row, with a
                // countdown to the final order's expiry.
                if (status == 2) {
                    // 等待支付
                    long leftTime = finalOrder.getExpiredTime() - System.currentTimeMillis();
                    String tips = "距离付尾款结束还剩" + EarnestOrderPayload.formatLeftTime(leftTime);

                    vh.setText(R.id.final_pay_time, "下单时间：" + OrderFormatUtils.formatTime(finalOrder.getCreatedTime()));
                    vh.setVisible(R.id.final_order_end_time, true);
                    vh.setText(R.id.final_order_end_time, tips);
                } else if (status == 3) {
                    // 已完成支付
                    vh.setText(R.id.final_pay_time, "支付时间：" + OrderFormatUtils.formatTime(finalOrder.getTradeTime()));
                    // Status 3 shows the trade time and reveals the total row, filled from the
                    // payload's total pay fee.
                    vh.setVisible(R.id.total_fee_divider, true);
                    vh.setVisible(R.id.total_fee_container, true);
                    vh.setText(R.id.total_fee, OrderFormatUtils.formatPayFee(payload.getTotalPayFee()));
                }
            }
        }
    }
}
