/*
 * Butter Knife binding for WelcomeActivity. The constructor looks up the six ImageView and
 * TextView fields by layout id and writes them onto the activity, and unbind clears them so the
 * activity no longer holds its views.
 */
package com.vallenix.android.module.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;

import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity target;

    /**
     * findRequiredViewAsType throws when an id is absent from source or has the wrong type, and
     * the quoted field name goes into that error message.
     */
    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.sloganView = Utils.findRequiredViewAsType(source, R.id.slogan_view, "field 'sloganView'", ImageView.class);
        target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", ImageView.class);
        target.adLogoView = Utils.findRequiredViewAsType(source, R.id.ad_logo_view, "field 'adLogoView'", ImageView.class);
        target.adLogoBgView = Utils.findRequiredViewAsType(source, R.id.ad_logo_bg_view, "field 'adLogoBgView'", ImageView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", ImageView.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.sloganView = null;
        target.logoView = null;
        target.adLogoView = null;
        target.adLogoBgView = null;
        target.adView = null;
        target.countDownView = null;
    }
}
