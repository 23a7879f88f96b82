/*
 * Connects ZJLectureHomeFragment to its layout. The constructor looks up each required view by id
 * in the source view, casts it where a type is given, and assigns it to the fragment's public
 * field. unbind later clears those same fields, so the fragment's view code may run only between
 * the two calls.
 */
package com.vallenix.android.module.home.zj.zjvideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import butterknife.internal.Utils;

public class ZJLectureHomeFragment_ViewBinding implements Unbinder {
    private ZJLectureHomeFragment target;

    @UiThread
    public ZJLectureHomeFragment_ViewBinding(ZJLectureHomeFragment target, View source) {
        this.target = target;
        // stickyHeader must be a ConstraintLayout; the cast checks in findRequiredViewAsType
        // reject any other type.
        target.stickyHeader = Utils.findRequiredViewAsType(source, R.id.sticky_header, "field 'stickyHeader'", ConstraintLayout.class);
        target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", ViewGroup.class);
        target.courseTabs = Utils.findRequiredViewAsType(source, R.id.course_tabs, "field 'courseTabs'", TabLayout.class);
        target.openCourseContainer = Utils.findRequiredViewAsType(source, R.id.open_course_container, "field 'openCourseContainer'", ViewGroup.class);
        target.tabDivider = Utils.findRequiredView(source, R.id.tab_divider, "field 'tabDivider'");
        target.memberLectureBtn = Utils.findRequiredViewAsType(source, R.id.member_lecture_btn, "field 'memberLectureBtn'", ImageView.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", ImageView.class);
        target.myLectureEntryView = Utils.findRequiredView(source, R.id.my_lecture_entry, "field 'myLectureEntryView'");
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ViewGroup.class);
        target.courseLectureContainer = Utils.findRequiredViewAsType(source, R.id.course_lecture_container, "field 'courseLectureContainer'", ViewPager.class);
        target.viewLocation = Utils.findRequiredViewAsType(source, R.id.viewLocation, "field 'viewLocation'", TextView.class);
    }

    /**
     * Clears every bound field, so the fragment no longer references these views after this call.
     */
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled. A second unbind
        // call returns early.
        ZJLectureHomeFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.stickyHeader = null;
        target.tabContainer = null;
        target.courseTabs = null;
        target.openCourseContainer = null;
        target.tabDivider = null;
        target.memberLectureBtn = null;
        target.searchBtn = null;
        target.myLectureEntryView = null;
        target.contentContainer = null;
        target.courseLectureContainer = null;
        target.viewLocation = null;
    }
}
