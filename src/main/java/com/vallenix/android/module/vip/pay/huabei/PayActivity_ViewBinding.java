/*
 * Binds the views of the pay page to PayActivity's fields: the constructor looks up each id in
 * source and writes the view straight into the target's field. Utils.findRequiredView throws when
 * an id is missing, and the AsType variant also throws when the view is not of the named class;
 * the quoted field name goes into that error. unbind only drops this binding's reference to the
 * target.
 */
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

import butterknife.internal.Utils;

/**
 * @see PayActivity
 */
public class PayActivity_ViewBinding implements Unbinder {
    public PayActivity target;

    /** Each id is in vip_pay_activity, which zjvip_pay_activity includes. */
    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.payChannelView = Utils.findRequiredViewAsType(source, R.id.pay_channel_view, "field 'payChannelView'", PayChannelVerticalView.class);
        target.payBar = Utils.findRequiredViewAsType(source, R.id.pay_bar, "field 'payBar'", PayBar.class);
        target.couponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'couponView'", CouponView.class);
        // Both stubs are bound as plain ViewGroups, so any container type in the layout satisfies
        // them.
        target.productStub = Utils.findRequiredViewAsType(source, R.id.product_stub, "field 'productStub'", ViewGroup.class);
        target.userInfoStub = Utils.findRequiredViewAsType(source, R.id.user_info_stub, "field 'userInfoStub'", ViewGroup.class);
        // These two are plain Views, so no type check is made on them.
        target.memberBenefitsContainer = Utils.findRequiredView(source, R.id.member_benefits_container, "field 'memberBenefitsContainer'");
        target.benefitsName = Utils.findRequiredViewAsType(source, R.id.benefits_name, "field 'benefitsName'", TextView.class);
        target.benefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.benefits_recycler_view, "field 'benefitsRecyclerView'", RecyclerView.class);
        target.showMoreRights = Utils.findRequiredViewAsType(source, R.id.show_more_rights, "field 'showMoreRights'", TextView.class);
        target.faqContainer = Utils.findRequiredView(source, R.id.faq_container, "field 'faqContainer'");
    }

    @Override
    public void unbind() {
        // The views stay in the activity's fields; only this binding lets go of the activity.
        target = null;
    }
}
