package com.vallenix.android.module.account.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.kuaiji.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AppLaunchChecker;

/**
 * Asks the user to agree to the user agreement and privacy policy before the app starts. The
 * dialog cannot be cancelled: it closes only through one of its two buttons, and the callback
 * hears which. Agreeing is remembered, so the dialog is not shown again.
 */
public class UserPrivacyDialog extends Dialog {

    /** Hears the user's choice. */
    public interface Callback {
        void onResult(boolean agreed);
    }

    private final DialogManager dialogManager;
    private final Callback callback;

    public UserPrivacyDialog(Activity activity, DialogManager dialogManager, Callback callback) {
        super(activity);
        this.dialogManager = dialogManager;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.privacy_agree).setOnClickListener(view -> {
            AppLaunchChecker.setPrivacyAgreed();
            choose(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(view -> {
            choose(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void show() {
        // Kept by the page's dialog manager, so that it closes with the page.
        dialogManager.keep(this);
        super.show();
    }

    private void choose(boolean agreed) {
        dismiss();
        if (callback != null) {
            callback.onResult(agreed);
        }
    }
}
