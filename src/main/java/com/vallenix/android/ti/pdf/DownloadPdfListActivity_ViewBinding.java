package com.vallenix.android.ti.pdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.ti.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.ViewBindingUtils;

public class DownloadPdfListActivity_ViewBinding implements Unbinder {
    /**
     * The target is kept on the binding object after construction.
     */
    public DownloadPdfListActivity target;

    @UiThread
    public DownloadPdfListActivity_ViewBinding(DownloadPdfListActivity target, View source) {
        this.target = target;

        target.backBtn = ViewBindingUtils.findTypedView(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.viewPager = ViewBindingUtils.findTypedView(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = ViewBindingUtils.findTypedView(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.editBtn = ViewBindingUtils.findTypedView(source, R.id.edit_btn, "field 'editBtn'", TextView.class);
        target.sizeTipView = ViewBindingUtils.findTypedView(source, R.id.size_tip, "field 'sizeTipView'", TextView.class);
        target.selectAllBtn = ViewBindingUtils.findTypedView(source, R.id.select_all_btn, "field 'selectAllBtn'", TextView.class);
        target.selectAllIcon = ViewBindingUtils.findTypedView(source, R.id.select_all_icon, "field 'selectAllIcon'", ImageView.class);
        target.deleteBtn = ViewBindingUtils.findTypedView(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
        target.deleteIcon = ViewBindingUtils.findTypedView(source, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
        target.actionContainer = ViewBindingUtils.findView(source, R.id.action_container, "field 'actionContainer'");
        // This is the same R.id.shadow view that updateEditState looks up with findViewById.
        target.shadowView = ViewBindingUtils.findView(source, R.id.shadow, "field 'shadowView'");
    }

    @Override
    public void unbind() {
        DownloadPdfListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.editBtn = null;
        target.sizeTipView = null;
        target.selectAllBtn = null;
        target.selectAllIcon = null;
        target.deleteBtn = null;
        target.deleteIcon = null;
        target.actionContainer = null;
        target.shadowView = null;
    }
}
