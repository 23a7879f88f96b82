package com.vallenix.android.module.home.zj.zjvideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.u10;

/**
 * Assigns each view field of ZJVideoContentFragment from source by resource id. smartRefreshLayout
 * binds to R.id.viewSmartRefresh, whose id name differs from the field name.
 */
public class ZJVideoContentFragment_ViewBinding implements Unbinder {
    private ZJVideoContentFragment target;

    @UiThread
    public ZJVideoContentFragment_ViewBinding(ZJVideoContentFragment target, View source) {
        this.target = target;
        target.viewVideos = u10.d(source, R.id.viewVideos, "field 'viewVideos'", RecyclerView.class);
        target.viewSticky = u10.c(source, R.id.viewSticky, "field 'viewSticky'");
        target.viewYestodayGroup = u10.c(source, R.id.viewYestodayGroup, "field 'viewYestodayGroup'");
        target.viewYestoday = u10.d(source, R.id.viewYestoday, "field 'viewYestoday'", TextView.class);
        target.viewTodayGroup = u10.c(source, R.id.viewTodayGroup, "field 'viewTodayGroup'");
        target.viewToday = u10.d(source, R.id.viewToday, "field 'viewToday'", TextView.class);
        target.viewTommorowGroup = u10.c(source, R.id.viewTommorowGroup, "field 'viewTommorowGroup'");
        target.viewTommorow = u10.d(source, R.id.viewTommorow, "field 'viewTommorow'", TextView.class);
        target.smartRefreshLayout = u10.d(source, R.id.viewSmartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.viewRoot = u10.d(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
        target.viewAssist = u10.d(source, R.id.viewAssist, "field 'viewAssist'", ImageView.class);
    }

    /**
     * Clears every bound field, so the fragment no longer references these views after this call.
     */
    @Override
    public void unbind() {
        ZJVideoContentFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.viewVideos = null;
        target.viewSticky = null;
        target.viewYestodayGroup = null;
        target.viewYestoday = null;
        target.viewTodayGroup = null;
        target.viewToday = null;
        target.viewTommorowGroup = null;
        target.viewTommorow = null;
        target.smartRefreshLayout = null;
        target.viewRoot = null;
        target.viewAssist = null;
    }
}
