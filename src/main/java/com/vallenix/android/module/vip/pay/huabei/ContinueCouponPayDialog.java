/*
 * A dialog shown by the pay page when leaving with a coupon. Close dismisses it and then runs the
 * given callback. Buy only dismisses it, so the user stays on the page. giftMode picks the title
 * text, and the coupon is drawn in CouponShowView. The view fields are bound by ButterKnife inside
 * onCreate, so they are null before the dialog is created.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.BaseDialog;

public class ContinueCouponPayDialog extends BaseDialog {

    public FbActivity activity;
    public Coupon coupon;

    public boolean giftMode;
    /**
     * Runs after the dismiss when close is tapped. If it is null, close only dismisses.
     */
    public Runnable closeCallback;

    @BindView
    public TextView title;
    @BindView
    public View close;
    @BindView
    public CouponShowView couponShowView;
    @BindView
    public TextView buyView;

    public ContinueCouponPayDialog(FbActivity activity, boolean giftMode, Coupon coupon,
                                   Runnable closeCallback) {
        super(activity, activity.getDialogManager(), null);
        this.activity = activity;
        this.giftMode = giftMode;
        this.coupon = coupon;
        this.closeCallback = closeCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vip_continue_coupon_pay_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Dismisses before running the callback, so the dialog is gone before the page exit in
        // PayActivity happens.
        close.setOnClickListener(v -> {
            dismiss();
            if (closeCallback != null) {
                closeCallback.run();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        buyView.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Gift mode says roughly "today's limited offer, given only this once". Otherwise it asks
        // "confirm not using the coupon for now?".
        if (giftMode) {
            title.setText("赠送今日限定优惠，仅此一次");
        } else {
            title.setText("确认暂不使用优惠券吗？");
        }
        couponShowView.bindCoupon(coupon);
    }
}
