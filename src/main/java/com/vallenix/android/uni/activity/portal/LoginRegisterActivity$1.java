/*
 * Click handler for the login button: it logs the "fb_login_btn" click, then opens the login
 * screen through LectureRouter with two null arguments and false.
 */
package com.vallenix.android.uni.activity.portal;

import android.view.View;

import unnamed.Analytics;
import unnamed.LectureRouter;

final class LoginRegisterActivity$1 implements View.OnClickListener {
    private LoginRegisterActivity activity;

    LoginRegisterActivity$1(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logClick(activity, "fb_login_btn");
        LectureRouter.openLogin(activity, null, null, false);
    }
}
