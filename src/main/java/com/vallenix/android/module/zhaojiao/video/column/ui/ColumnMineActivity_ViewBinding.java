/*
 * Binds ColumnMineActivity's back button from R.id.viewBackLeftDst and clears it on unbind, which
 * throws if called a second time.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.video.R;

import butterknife.internal.Utils;

public class ColumnMineActivity_ViewBinding implements Unbinder {

    public ColumnMineActivity target;

    @UiThread
    public ColumnMineActivity_ViewBinding(ColumnMineActivity target, View source) {
        this.target = target;
        // findRequiredView throws, naming the field, if the layout lacks this id.
        target.viewBackLeftDst = Utils.findRequiredView(source, R.id.viewBackLeftDst, "field 'viewBackLeftDst'");
    }

    @Override
    public void unbind() {
        ColumnMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBackLeftDst = null;
    }
}
