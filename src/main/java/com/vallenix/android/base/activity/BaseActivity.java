package com.vallenix.android.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;

import unnamed.AppRuntime2;
import unnamed.Router;

/**
 * Base of the module pages. It sets the layout from {@link #getLayoutId()} and binds its views
 * through the page's ViewBinding; a page that needs login opens the login route instead when
 * nobody is logged in; and {@link #onNetworkChanged()} is called when connectivity changes.
 */
public abstract class BaseActivity extends FbActivity {

    private BroadcastReceiver networkReceiver;

    /** The loading dialog that pages show while a request runs. */
    public static class LoadingDataDialog extends com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment {
    }

    /** The page's layout, or 0 when the page sets its own content; {@link #getLayoutResId()} unless a page says otherwise. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** The page's layout under its other name; 0 by default. */
    public int getLayoutResId() {
        return 0;
    }

    /** This page, as the requests made for it name it. */
    public BaseActivity getBaseActivity() {
        return this;
    }

    /** The id of the title bar view in the layout, or 0 when the page has none. */
    public int getTitleBarId() {
        return 0;
    }

    /** Whether the page can only be used logged in; {@link #isLoginRequired()} unless a page says otherwise. */
    public boolean needLogin() {
        return isLoginRequired();
    }

    /** Whether the page can only be used logged in; true unless a page says otherwise. */
    public boolean isLoginRequired() {
        return true;
    }

    /** Sets up the window before the content is set; nothing by default. */
    public void initWindow() {
    }

    /** Whether the page shows a title bar; true by default. */
    public boolean shouldShowTitleBar() {
        return true;
    }

    /** The layout of the page's own title bar, or 0 for none. */
    public int getTitleBarLayoutRes() {
        return 0;
    }

    /** The colour resource of the status bar, or 0 to keep the theme's. */
    protected int getStatusBarColor() {
        return 0;
    }

    /** Whether the status bar is coloured from {@link #getStatusBarColor()}; when false the page draws it in {@link #setupStatusBar()}. */
    public boolean useDefaultStatusBar() {
        return true;
    }

    /** Dismisses the page's progress dialog. */
    public void dismissLoading() {
        getDialogManager().dismissProgress();
    }

    /** The theme of the page's alert dialogs, a style resource; 0 keeps the default theme. */
    public int dialogTheme;

    /** The page's dialogs, whose progress dialog the page shows while it loads. */
    public DialogManager progressDialog() {
        return getDialogManager();
    }

    /** The page itself, as the context of its views and dialogs. */
    public Context getContext() {
        return this;
    }

    /** Whether the page is closing or gone, so results that arrive late must not touch it. */
    public boolean isFinishedOrDestroyed() {
        return isFinishing() || isActivityDestroyed();
    }

    /** Sets up the window's system bars after the status bar; pages that draw under the bars override it. */
    public void setupSystemBars() {
    }

    /** Draws the status bar of a page that does not use the default one. */
    public void setupStatusBar() {
    }

    /** Sets up the status bar of a page that draws under it, after the default colouring; nothing by default. */
    public void initStatusBar() {
    }

    /** Whether the page draws under a transparent status bar; false by default. */
    public boolean isStatusBarTransparent() {
        return false;
    }

    /** Called when the network connection changes while the page exists. */
    public void onNetworkChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needLogin() && !AppRuntime2.getInstance().isLoggedIn()) {
            Router.getInstance().open(this, "/login/router");
            finish();
            return;
        }
        initWindow();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        } else {
            android.view.View root = unnamed.ViewInflater.inflate(this, BaseActivity.class, getLayoutInflater(), null, false);
            if (root != null) {
                setContentView(root);
            }
        }
        if (!useDefaultStatusBar()) {
            setupStatusBar();
        } else if (getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(getResources().getColor(getStatusBarColor()));
        }
        if (isStatusBarTransparent()) {
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        initStatusBar();
        setupSystemBars();
        networkReceiver = new BroadcastReceiver() {
            private boolean initial = true;

            @Override
            public void onReceive(Context context, Intent intent) {
                // The sticky broadcast delivered on registration is the current state, not a change.
                if (initial) {
                    initial = false;
                    if (isInitialStickyBroadcast()) {
                        return;
                    }
                }
                onNetworkChanged();
            }
        };
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onDestroy();
    }
}
