/*
 * Connects seven WxFirstLoginActivity fields to views in the source hierarchy by id. Each one goes
 * through Butter Knife's findRequiredViewAsType, which fails if the view is missing or is not of
 * the declared class. The class passed for each id matches the field type, so tourist_area must be
 * a LinearLayout and close and privacy_checkbox must be ImageViews. unbind clears the target
 * reference first, so a repeated call throws IllegalStateException. It then nulls every bound
 * field so the activity no longer holds the views.
 */
package com.vallenix.android.module.zjaccount.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.accountcommon.R;

import butterknife.internal.Utils;

public class WxFirstLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
     */
    public WxFirstLoginActivity target;

    @UiThread
    public WxFirstLoginActivity_ViewBinding(WxFirstLoginActivity target, View source) {
        this.target = target;

        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.touristArea = Utils.findRequiredViewAsType(source, R.id.tourist_area, "field 'touristArea'", LinearLayout.class);
        target.wechatLogin = Utils.findRequiredViewAsType(source, R.id.wechat_login, "field 'wechatLogin'", TextView.class);
        target.otherLogin = Utils.findRequiredViewAsType(source, R.id.other_login, "field 'otherLogin'", TextView.class);
        target.privacyCheckbox = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'privacyCheckbox'", ImageView.class);
        target.userAgreementLink = Utils.findRequiredViewAsType(source, R.id.user_agreement_link, "field 'userAgreementLink'", TextView.class);
        target.privacyLink = Utils.findRequiredViewAsType(source, R.id.privacy_link, "field 'privacyLink'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WxFirstLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.touristArea = null;
        target.wechatLogin = null;
        target.otherLogin = null;
        target.privacyCheckbox = null;
        target.userAgreementLink = null;
        target.privacyLink = null;
    }
}
