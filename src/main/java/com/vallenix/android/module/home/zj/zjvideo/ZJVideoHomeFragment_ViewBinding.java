package com.vallenix.android.module.home.zj.zjvideo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.u10;

public class ZJVideoHomeFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZJVideoHomeFragment_ViewBinding(ZJVideoHomeFragment target, View source) {
        target.viewCourseTabs = u10.d(source, R.id.course_tabs, "field 'viewCourseTabs'", TabLayout.class);
        target.viewContentContainer = u10.d(source, R.id.viewZJVideoContainer, "field 'viewContentContainer'", ViewPager.class);
        target.viewNoData = u10.c(source, R.id.empty_view, "field 'viewNoData'");
        target.barLayout = u10.d(source, R.id.appbar_layout, "field 'barLayout'", AppBarLayout.class);
        target.viewFloat = u10.c(source, R.id.viewFloat, "field 'viewFloat'");
        target.viewSubjectChooseArea = u10.c(source, R.id.viewSubjectChooseArea, "field 'viewSubjectChooseArea'");
        target.viewDivider = u10.c(source, R.id.viewDivider, "field 'viewDivider'");
        target.viewSubjectName = u10.d(source, R.id.viewSubjectName, "field 'viewSubjectName'", TextView.class);
        target.view_SubjectChoose = u10.d(source, R.id.view_SubjectChoose, "field 'view_SubjectChoose'", TextView.class);
        target.viewTopContainer = u10.c(source, R.id.viewTopContainer, "field 'viewTopContainer'");
        target.viewBgBottom = u10.c(source, R.id.viewBgBottom, "field 'viewBgBottom'");
    }

    @Override
    public void unbind() {
    }
}
