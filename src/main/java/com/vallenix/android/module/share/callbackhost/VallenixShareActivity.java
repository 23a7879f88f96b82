package com.vallenix.android.module.share.callbackhost;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.module.share.ShareInfo;

/**
 * Hosts the share of a ready {@link ShareInfo} (the extra under ShareInfo's class name): it shows
 * the share dialog over itself, so that the share apps answer to a screen of this app, and closes
 * when the dialog closes.
 */
public class VallenixShareActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ShareInfo shareInfo = (ShareInfo) getIntent().getSerializableExtra(ShareInfo.class.getName());
        if (shareInfo == null) {
            finish();
            return;
        }
        ShareDialog dialog = new ShareDialog(this, getDialogManager(), channel -> () -> shareInfo);
        dialog.setOnDismissListener(d -> finish());
        dialog.show(true);
    }
}
