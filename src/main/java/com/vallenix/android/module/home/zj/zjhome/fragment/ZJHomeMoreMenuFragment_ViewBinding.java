/*
 * Copies four views from the fragment's inflated layout into the fragment's fields through
 * ButterKnife's required-view helpers, which throw if an id is absent; unbind releases nothing.
 */
package com.vallenix.android.module.home.zj.zjhome.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Utils;

public class ZJHomeMoreMenuFragment_ViewBinding implements Unbinder {

    @UiThread
    public ZJHomeMoreMenuFragment_ViewBinding(ZJHomeMoreMenuFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.viewMoreDesAnim = Utils.findRequiredViewAsType(source, R.id.viewMoreDesAnim, "field 'viewMoreDesAnim'", SVGAImageView.class);
        target.viewMoreMenu = Utils.findRequiredViewAsType(source, R.id.viewMoreMenu, "field 'viewMoreMenu'", ImageView.class);
        // Looked up without a type check, so viewBg stays a plain View and can be any widget in
        // the layout.
        target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    }

    @Override
    public void unbind() {
    }
}
