/*
 * Looks up the refresh layout and the list in the fragment's inflated layout by id and stores them
 * in the fragment's fields. unbind later nulls both fields. A binding can be cleared once only; a
 * second unbind throws IllegalStateException.
 */
package com.vallenix.android.module.home.zj.zjvideo.ebook;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ZJEbooklistFragment_ViewBinding implements Unbinder {
    public ZJEbooklistFragment target;

    @UiThread
    public ZJEbooklistFragment_ViewBinding(ZJEbooklistFragment target, View source) {
        this.target = target;
        // Each lookup fails when the id is absent from the layout or the view has another type.
        target.viewEbookSmart = Utils.findRequiredViewAsType(source, R.id.viewEbookSmart, "field 'viewEbookSmart'", SmartRefreshLayout.class);
        target.viewEbookContent = Utils.findRequiredViewAsType(source, R.id.viewEbookContent, "field 'viewEbookContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZJEbooklistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.viewEbookSmart = null;
        target.viewEbookContent = null;
    }
}
