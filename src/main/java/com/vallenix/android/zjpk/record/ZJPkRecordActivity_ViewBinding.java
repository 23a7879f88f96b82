/*
 * Binds ZJPkRecordActivity's three view fields from a source view and clears them again on unbind.
 * Butter Knife's required lookups throw IllegalStateException, naming the field, when an id is
 * missing from the source. The content lookup also throws when the found view is not a
 * RecyclerView.
 */
package com.vallenix.android.zjpk.record;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.zjpk.R;

import butterknife.internal.Utils;

public class ZJPkRecordActivity_ViewBinding implements Unbinder {
    public ZJPkRecordActivity target;

    @UiThread
    public ZJPkRecordActivity_ViewBinding(ZJPkRecordActivity target,
            View source) {
        this.target = target;

        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'",
                RecyclerView.class);
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
        target.viewNoData = Utils.findRequiredView(source, R.id.viewNoData, "field 'viewNoData'");
    }

    @Override
    public void unbind() {
        ZJPkRecordActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind fails on this
        // check instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewContent = null;
        target.viewBack = null;
        target.viewNoData = null;
    }
}
