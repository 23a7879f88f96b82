/*
 * Binds a ProfileFragment to its layout: the constructor sets the fragment's recyclerView and
 * makes taps on the scan and setting views call the fragment's handlers through debouncing
 * listeners. unbind undoes all of this and may run only once per binding.
 */
package com.vallenix.android.module.home.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;

import unnamed.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class ProfileFragment_ViewBinding implements Unbinder {
    public ProfileFragment target;
    /**
     * Both views are kept so that unbind can detach their listeners later.
     */
    public View scanView;
    public View settingView;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        scanView = ViewFinder.findRequiredView(source, R.id.profile_me_scan, "method 'onClickScanQrCode'");
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickScanQrCode();
            }
        });
        settingView = ViewFinder.findRequiredView(source, R.id.profile_me_setting, "method 'onClickSetting'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        // Each anonymous listener captures the fragment, so removing it stops the view from
        // holding the fragment.
        scanView.setOnClickListener(null);
        scanView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
