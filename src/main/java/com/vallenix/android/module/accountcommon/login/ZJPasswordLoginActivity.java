/*
 * Password login screen routed at /login/password with priority 1, whose back key just finishes
 * the activity.
 */
package com.vallenix.android.module.accountcommon.login;

import com.vallenix.android.module.account.login.PasswordLoginActivity;
import com.vallenix.android.router.annotation.Route;

@Route(value = {"/login/password"}, priority = 1)
public class ZJPasswordLoginActivity extends PasswordLoginActivity {

    @Override
    public void onBackPressed() {
        finish();
    }
}
