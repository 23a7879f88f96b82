/*
 * Holds typed references to the views of the app_fragment_lecture_all layout, whose root is a
 * CoordinatorLayout. The inflate methods build the tree and hand it to bind; bind can also be
 * applied directly to a tree that is already inflated. bind resolves sixteen child views by id in
 * a fixed order and takes the root itself as coordinator. The first absent id stops the lookups
 * and is named in a NullPointerException. On success, all eighteen fields are final and point into
 * that one tree.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.ViewBinding2;

public final class AppFragmentLectureAllBinding implements ViewBinding2 {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ViewPager lectureContainer;

  @NonNull
  public final TabLayout courseTabs;

  @NonNull
  public final ImageView memberLectureBtn;

  @NonNull
  public final ImageView myLectureEntry;

  @NonNull
  public final LinearLayout openCourseContainer;

  /**
   * The same object as rootView: bind assigns the cast root to both, so the two fields cannot
   * diverge.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final ConstraintLayout stickyHeader;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final FrameLayout tabs;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView subjectName;

  public AppFragmentLectureAllBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentContainer,
      @NonNull ViewPager lectureContainer, @NonNull TabLayout courseTabs,
      @NonNull ImageView memberLectureBtn, @NonNull ImageView myLectureEntry,
      @NonNull LinearLayout openCourseContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView searchBtn, @NonNull ConstraintLayout stickyHeader,
      @NonNull LinearLayout tabContainer, @NonNull View tabDivider, @NonNull FrameLayout tabs,
      @NonNull TitleBar titleBar, @NonNull View divider, @NonNull TextView location,
      @NonNull TextView subjectName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.lectureContainer = lectureContainer;
    this.courseTabs = courseTabs;
    this.memberLectureBtn = memberLectureBtn;
    this.myLectureEntry = myLectureEntry;
    this.openCourseContainer = openCourseContainer;
    this.coordinator = coordinator;
    this.searchBtn = searchBtn;
    this.stickyHeader = stickyHeader;
    this.tabContainer = tabContainer;
    this.tabDivider = tabDivider;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.divider = divider;
    this.location = location;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentLectureAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent gives the root no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentLectureAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here, and parent only supplies layout params. addView below
    // attaches manually, so bind always receives the layout root; letting inflate attach would
    // return parent instead.
    View root = inflater.inflate(R.layout.app_fragment_lecture_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentLectureAllBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id at the first missing view. For
    // example, if the first seven lookups succeed but search_btn is absent, the message names
    // search_btn.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.course_lecture_container;
      ViewPager lectureContainer = rootView.findViewById(id);
      if (lectureContainer == null) {
        break missingId;
      }

      id = R.id.course_tabs;
      // findViewById's generic result is cast to TabLayout. A view of another class with this id
      // throws ClassCastException rather than breaking.
      TabLayout courseTabs = rootView.findViewById(id);
      if (courseTabs == null) {
        break missingId;
      }

      id = R.id.member_lecture_btn;
      ImageView memberLectureBtn = rootView.findViewById(id);
      if (memberLectureBtn == null) {
        break missingId;
      }

      id = R.id.my_lecture_entry;
      ImageView myLectureEntry = rootView.findViewById(id);
      if (myLectureEntry == null) {
        break missingId;
      }

      id = R.id.open_course_container;
      LinearLayout openCourseContainer = rootView.findViewById(id);
      if (openCourseContainer == null) {
        break missingId;
      }

      // The root is used directly and not looked up, so this step cannot break and leaves id
      // unchanged. A root that is not a CoordinatorLayout throws ClassCastException here, before
      // search_btn is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.search_btn;
      ImageView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      ConstraintLayout stickyHeader = rootView.findViewById(id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = rootView.findViewById(id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tabs;
      FrameLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // As with the other lookups, a view of another class under title_bar fails the cast instead
      // of taking the break.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewLocation;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.viewSubjectName;
      TextView subjectName = rootView.findViewById(id);
      if (subjectName == null) {
        break missingId;
      }

      // rootView and coordinator receive the same CoordinatorLayout, cast once here and once
      // above.
      return new AppFragmentLectureAllBinding((CoordinatorLayout) rootView, appBar, contentContainer,
          lectureContainer, courseTabs, memberLectureBtn, myLectureEntry, openCourseContainer,
          coordinator, searchBtn, stickyHeader, tabContainer, tabDivider, tabs, titleBar, divider,
          location, subjectName);
    }
    // getResourceName expands the recorded id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
