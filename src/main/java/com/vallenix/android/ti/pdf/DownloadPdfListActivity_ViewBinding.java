/*
 * Copies the views of the download screen layout into the activity's fields by resource id, and
 * sets them all back to null on unbind.
 */
package com.vallenix.android.ti.pdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.ti.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import butterknife.internal.Utils;

public class DownloadPdfListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity it filled until unbind sets it to null.
     */
    public DownloadPdfListActivity target;

    @UiThread
    public DownloadPdfListActivity_ViewBinding(DownloadPdfListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or its view has a different type, so all eleven
        // views must exist in the layout before onCreate uses them.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", TextView.class);
        target.sizeTipView = Utils.findRequiredViewAsType(source, R.id.size_tip, "field 'sizeTipView'", TextView.class);
        target.selectAllBtn = Utils.findRequiredViewAsType(source, R.id.select_all_btn, "field 'selectAllBtn'", TextView.class);
        target.selectAllIcon = Utils.findRequiredViewAsType(source, R.id.select_all_icon, "field 'selectAllIcon'", ImageView.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
        target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
        // actionContainer and shadowView are bound as plain Views because the activity only
        // changes their visibility.
        target.actionContainer = Utils.findRequiredView(source, R.id.action_container, "field 'actionContainer'");
        // This is the same shadow id that updateEditState shows and hides through findViewById.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow, "field 'shadowView'");
    }

    @Override
    public void unbind() {
        DownloadPdfListActivity target = this.target;
        // Unbinding twice throws instead of clearing fields that are already null.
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
