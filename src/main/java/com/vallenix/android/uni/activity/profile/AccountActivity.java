/*
 * Lists account actions as clickable items. onCreate registers this activity as the click listener
 * for all six items, and onClick dispatches on the view id, logging an analytics event before each
 * action. Most items open another screen; logout also clears the session, opens login, posts
 * "user.logout" through PayResultNotifier and finishes this activity.
 */
package com.vallenix.android.uni.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.address.activity.AddressListActivity;

import unnamed.AccountManager;
import unnamed.AccountTypeHelper;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.LectureRouter;
import unnamed.Navigator;
import unnamed.PayResultNotifier;

public class AccountActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All six items share this one listener, so a new item needs both a registration here and
        // a case in onClick.
        findViewById(R.id.account_item_nick).setOnClickListener(this);
        findViewById(R.id.account_item_pwd).setOnClickListener(this);
        findViewById(R.id.account_item_phone_number).setOnClickListener(this);
        findViewById(R.id.account_address).setOnClickListener(this);
        findViewById(R.id.account_logistics).setOnClickListener(this);
        findViewById(R.id.account_logout).setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.account_item_nick:
                Analytics.getInstance().onEvent(getBaseContext(), "fb_my_modify_username");
                LectureRouter.toEditNickname(this);
                break;
            case R.id.account_item_pwd:
                Analytics.getInstance().onEvent(getBaseContext(), "fb_my_modify_password");
                LectureRouter.startActivity(this, EditPasswordActivity.class);
                break;
            case R.id.account_item_phone_number:
                Analytics.getInstance().onEvent(getBaseContext(), "fb_my_change_phone");
                String accountName = AccountManager.getInstance().getUserName();
                // The account type picks the phone flow: a phone account goes to safety
                // verification, an email account goes to phone binding with the account name and
                // "page.account", and any other name only gets an invalid-account toast.
                int accountType = AccountTypeHelper.getAccountType(accountName);
                if (accountType == AccountTypeHelper.AccountType.PHONE) {
                    LectureRouter.startActivity(this, SafetyVerificationActivity.class);
                } else if (accountType == AccountTypeHelper.AccountType.EMAIL) {
                    LectureRouter.toBindPhone(this, accountName, "page.account");
                } else {
                    DensityUtils.showToast("账户名无效");
                }
                break;
            case R.id.account_address:
                Analytics.getInstance().onEvent(getBaseContext(), "fb_address_mine");
                intent = new Intent(this, AddressListActivity.class);
                // The address list opens with fixed mode and id.select extras.
                intent.putExtra("mode", 1);
                intent.putExtra("id.select", 0);
                Navigator.launch(this, intent, true);
                break;
            case R.id.account_logistics:
                Analytics.getInstance().onEvent(getBaseContext(), "fb_my_trace_package");
                LectureRouter.toLogistics(this);
                break;
            case R.id.account_logout:
                Analytics.getInstance().onEvent(this, "fb_my_exit");
                // Logout runs before the login screen opens, so login starts with no signed-in
                // user; finish then removes this screen, which would otherwise stay behind login.
                AccountManager.getInstance().logout();
                LectureRouter.toLogin((Activity)this, (String) null, (String) null, false);
                ((PayResultNotifier)PayResultNotifier.getInstance())
                        .post("user.logout");
                finish();
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
