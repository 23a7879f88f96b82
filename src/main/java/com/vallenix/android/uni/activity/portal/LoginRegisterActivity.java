/*
 * Landing screen that offers login and registration. onCreate wires the login and register buttons
 * to LoginRegisterActivity$1 and $2 and a logo long press to the device-id copier in $3. It then
 * logs an "initiate_page" show event.
 */
package com.vallenix.android.uni.activity.portal;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;

import unnamed.Analytics;

public class LoginRegisterActivity extends BaseActivity  {
    @ViewId(R.id.btn_register)
    private View btnRegister;
    @ViewId(R.id.btn_login)
    private View btnLogin;
    @ViewId(R.id.logo)
    private View logoImageView;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        btnLogin.setOnClickListener(new LoginRegisterActivity$1(this));
        btnRegister.setOnClickListener(new LoginRegisterActivity$2(this));
        logoImageView.setOnLongClickListener(new LoginRegisterActivity$3(this));
        Analytics.getInstance().logEvent("initiate_page", "show", "");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.portal_activity_login_register;
    }

    @Override
    protected final int getStatusBarColor() {
        // Hands 0 to the base class as the status bar color, the same value HomeActivity returns.
        return 0;
    }
}
