/*
 * Looks up each bound view of ZJVideoHomeFragment by id in the source view and assigns it to the
 * matching public field. The Butterknife helpers throw when a required view is missing, naming the
 * field in the message, so a layout without one of these ids fails at bind time.
 */
package com.vallenix.android.module.home.zj.zjvideo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class ZJVideoHomeFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZJVideoHomeFragment_ViewBinding(ZJVideoHomeFragment target, View source) {
        // Fields declared with a specific view class use the type-checked lookup; plain View
        // fields use the untyped one.
        target.viewCourseTabs = Utils.findRequiredViewAsType(source, R.id.course_tabs, "field 'viewCourseTabs'", TabLayout.class);
        target.viewContentContainer = Utils.findRequiredViewAsType(source, R.id.viewZJVideoContainer, "field 'viewContentContainer'", ViewPager.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.empty_view, "field 'viewNoData'");
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'barLayout'", AppBarLayout.class);
        target.viewFloat = Utils.findRequiredView(source, R.id.viewFloat, "field 'viewFloat'");
        target.viewSubjectChooseArea = Utils.findRequiredView(source, R.id.viewSubjectChooseArea, "field 'viewSubjectChooseArea'");
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.viewSubjectName = Utils.findRequiredViewAsType(source, R.id.viewSubjectName, "field 'viewSubjectName'", TextView.class);
        target.view_SubjectChoose = Utils.findRequiredViewAsType(source, R.id.view_SubjectChoose, "field 'view_SubjectChoose'", TextView.class);
        target.viewTopContainer = Utils.findRequiredView(source, R.id.viewTopContainer, "field 'viewTopContainer'");
        target.viewBgBottom = Utils.findRequiredView(source, R.id.viewBgBottom, "field 'viewBgBottom'");
    }

    /**
     * Does nothing, so the fragment's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
