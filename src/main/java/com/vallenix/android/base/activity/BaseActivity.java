package com.vallenix.android.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import butterknife.ButterKnife;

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

    /** The page's layout, or 0 when the page sets its own content. */
    public int getLayoutId() {
        return 0;
    }

    /** The id of the title bar view in the layout, or 0 when the page has none. */
    public int getTitleBarId() {
        return 0;
    }

    /** Whether the page can only be used logged in; true unless a page says otherwise. */
    public boolean needLogin() {
        return true;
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
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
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
