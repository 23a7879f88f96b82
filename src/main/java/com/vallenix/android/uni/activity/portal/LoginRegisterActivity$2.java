/*
 * Click handler for the register button: it logs the "fb_registered_btn" click, then opens
 * RegisterMobileActivity through LectureRouter.
 */
package com.vallenix.android.uni.activity.portal;

import android.view.View;

import com.vallenix.android.uni.activity.register.RegisterMobileActivity;

import unnamed.Analytics;
import unnamed.LectureRouter;

final class LoginRegisterActivity$2 implements View.OnClickListener {
    private LoginRegisterActivity activity;

    LoginRegisterActivity$2(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.getInstance().logClick(activity, "fb_registered_btn");
        LectureRouter.openActivity(activity, RegisterMobileActivity.class);
    }
}
