/*
 * Login screen that can prefill the account field from an "account" intent extra and sets its bar
 * title. On back, it returns to LoginRegisterActivity as the root of a fresh task.
 */
package com.vallenix.android.uni.activity.portal;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseLoginActivity;
import com.vallenix.android.uni.ui.bar.BackBar;

import unnamed.LectureRouter;

public class LoginActivity extends BaseLoginActivity {
    @ViewId(R.id.title_bar)
    private BackBar titleBar;

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        if (getIntent().hasExtra("account")) {
            String account = getIntent().getStringExtra("account");
            accountInputView.getInputView().setText(account);
        }
    }

    @Override
    public final void setupListeners() {
        super.setupListeners();
        titleBar.setTitle(getString(com.easemob.helpdeskdemo.R.string.login));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        // clear the task and start it anew
        intent.addFlags(32768);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires for FLAG_ACTIVITY_CLEAR_TASK
        // to take effect.
        intent.addFlags(268435456);
        LectureRouter.startActivity(this, intent, true);
        // The new screen fades in while this one uses activity_out.
        overridePendingTransition(android.R.anim.fade_in, R.anim.activity_out);
        super.onBackPressed();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.portal_activity_login;
    }
}
