/*
 * Binds the four view fields of ColumnListFragment to their layout ids and later clears them. The
 * constructor looks up each required view in source and assigns it into the target; unbind nulls
 * those fields and drops the target.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ColumnListFragment_ViewBinding implements Unbinder {
    public ColumnListFragment target;

    @UiThread
    public ColumnListFragment_ViewBinding(ColumnListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
        // different type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.viewSmartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.viewNoData, "field 'viewNoData'");
        target.viewNoDataImg = Utils.findRequiredViewAsType(source, R.id.viewNoDataImg, "field 'viewNoDataImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ColumnListFragment target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.viewContent = null;
        target.viewNoData = null;
        target.viewNoDataImg = null;
    }
}
