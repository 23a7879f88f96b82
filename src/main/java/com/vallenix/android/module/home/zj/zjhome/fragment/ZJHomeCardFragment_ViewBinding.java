/*
 * Assigns the card fragment's tree list field from its layout by id, with a required, typed lookup
 * that fails if the view is absent or of another class. unbind does nothing, so the field stays
 * set.
 */
package com.vallenix.android.module.home.zj.zjhome.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.treeview.TreeViewList;

import butterknife.internal.Utils;

public class ZJHomeCardFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZJHomeCardFragment_ViewBinding(ZJHomeCardFragment target, View source) {
        target.treeView = Utils.findRequiredViewAsType(source, R.id.ti_home_tree_view, "field 'treeView'", TreeViewList.class);
    }

    @Override
    public void unbind() {
    }
}
