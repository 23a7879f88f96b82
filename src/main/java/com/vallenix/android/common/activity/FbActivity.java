package com.vallenix.android.common.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.android.app.ui.dialog.DialogManager;

import unnamed.ActivityHost;
import unnamed.AppRuntime2;
import unnamed.RequestTag;

/**
 * Base of every page. It owns the page's {@link DialogManager}, tells the app runtime which page
 * is in front, and remembers whether it has been destroyed.
 */
public class FbActivity extends AppCompatActivity implements ActivityHost, RequestTag {

    protected final DialogManager dialogManager = new DialogManager();
    private boolean activityDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppRuntime2.getInstance().setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppRuntime2.getInstance().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        activityDestroyed = true;
        dialogManager.dismiss();
        AppRuntime2 runtime = AppRuntime2.getInstance();
        if (runtime.getActivity() == this) {
            runtime.setActivity(null);
        }
        super.onDestroy();
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    /** This page. */
    public FbActivity getActivity() {
        return this;
    }

    public boolean isActivityDestroyed() {
        return activityDestroyed;
    }
}
