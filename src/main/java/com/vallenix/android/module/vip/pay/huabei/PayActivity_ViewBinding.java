package com.vallenix.android.module.vip.pay.huabei;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.pay.huabei.view.channel.PayChannelVerticalView;
import com.vallenix.android.module.pay.huabei.view.coupon.CouponView;
import com.vallenix.android.module.pay.huabei.view.paybtn.PayBar;
import com.vallenix.android.module.vip.R;

import unnamed.u10;

/**
 * @see PayActivity
 */
public class PayActivity_ViewBinding implements Unbinder {
    public PayActivity target;

    /** Each id is in vip_pay_activity, which zjvip_pay_activity includes. */
    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.titleBar = u10.d(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.payChannelView = u10.d(source, R.id.pay_channel_view, "field 'payChannelView'", PayChannelVerticalView.class);
        target.payBar = u10.d(source, R.id.pay_bar, "field 'payBar'", PayBar.class);
        target.couponView = u10.d(source, R.id.coupon_view, "field 'couponView'", CouponView.class);
        target.productStub = u10.d(source, R.id.product_stub, "field 'productStub'", ViewGroup.class);
        target.userInfoStub = u10.d(source, R.id.user_info_stub, "field 'userInfoStub'", ViewGroup.class);
        target.memberBenefitsContainer = u10.c(source, R.id.member_benefits_container, "field 'memberBenefitsContainer'");
        target.benefitsName = u10.d(source, R.id.benefits_name, "field 'benefitsName'", TextView.class);
        target.benefitsRecyclerView = u10.d(source, R.id.benefits_recycler_view, "field 'benefitsRecyclerView'", RecyclerView.class);
        target.showMoreRights = u10.d(source, R.id.show_more_rights, "field 'showMoreRights'", TextView.class);
        target.faqContainer = u10.c(source, R.id.faq_container, "field 'faqContainer'");
    }

    @Override
    public void unbind() {
        target = null;
    }
}
