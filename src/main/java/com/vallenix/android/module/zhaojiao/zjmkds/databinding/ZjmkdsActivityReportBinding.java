/*
 * Holds typed references to the views of layout zjmkds_activity_report: a TitleBar, a divider, a
 * ViewPager and a TabLayout under a ConstraintLayout root. inflate attaches to a parent only on
 * request and then calls bind. bind verifies each required id in order and throws
 * NullPointerException with the first missing id's resource name.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.zhaojiao.zjmkds.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.ViewBinding2;

public final class ZjmkdsActivityReportBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager pageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * titleBar is taken first, matching bind's lookup order, while the fields are declared with
   * titleBar last.
   */
  public ZjmkdsActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar titleBar, @NonNull View dividerView, @NonNull ViewPager pageView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.pageView = pageView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmkdsActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmkdsActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView below attaches instead, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zjmkds_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmkdsActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null jumps past the return, with id still set to that view's id.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager pageView = rootView.findViewById(id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.viewTab;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ZjmkdsActivityReportBinding((ConstraintLayout) rootView, titleBar, dividerView,
          pageView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
