/*
 * Stand-in for the Alibaba phone-number auth SDK (com.mobile.auth.gatewayauth.ui): fills in the
 * custom layout of the SDK's login page once it is inflated.
 */
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    /** Called by the SDK with the inflated custom layout. */
    public final void attach(View view) {
        rootView = view;
        onViewCreated(view);
    }

    public abstract void onViewCreated(View view);

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
