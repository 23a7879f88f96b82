/*
 * Connects ZJVideoContentFragment to its layout in the same way. The constructor finds each
 * required view by id in the source and assigns it to the fragment's field, casting to
 * RecyclerView, TextView, SmartRefreshLayout, ViewGroup or ImageView where a type is named. unbind
 * nulls every one of those fields once and then ignores later calls.
 */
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

import butterknife.internal.Utils;

public class ZJVideoContentFragment_ViewBinding implements Unbinder {
    private ZJVideoContentFragment target;

    @UiThread
    public ZJVideoContentFragment_ViewBinding(ZJVideoContentFragment target, View source) {
        this.target = target;
        target.viewVideos = Utils.findRequiredViewAsType(source, R.id.viewVideos, "field 'viewVideos'", RecyclerView.class);
        target.viewSticky = Utils.findRequiredView(source, R.id.viewSticky, "field 'viewSticky'");
        target.viewYestodayGroup = Utils.findRequiredView(source, R.id.viewYestodayGroup, "field 'viewYestodayGroup'");
        target.viewYestoday = Utils.findRequiredViewAsType(source, R.id.viewYestoday, "field 'viewYestoday'", TextView.class);
        target.viewTodayGroup = Utils.findRequiredView(source, R.id.viewTodayGroup, "field 'viewTodayGroup'");
        target.viewToday = Utils.findRequiredViewAsType(source, R.id.viewToday, "field 'viewToday'", TextView.class);
        target.viewTommorowGroup = Utils.findRequiredView(source, R.id.viewTommorowGroup, "field 'viewTommorowGroup'");
        target.viewTommorow = Utils.findRequiredViewAsType(source, R.id.viewTommorow, "field 'viewTommorow'", TextView.class);
        // The field name differs from its id: smartRefreshLayout is bound to viewSmartRefresh, so
        // renaming either needs the other kept in step.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.viewSmartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
        target.viewAssist = Utils.findRequiredViewAsType(source, R.id.viewAssist, "field 'viewAssist'", ImageView.class);
    }

    /**
     * Clears every bound field, so the fragment no longer references these views after this call.
     */
    @Override
    public void unbind() {
        // Reading target into a local and nulling this.target first makes repeat calls return at
        // the null check.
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
