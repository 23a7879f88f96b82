/*
 * Binds the paper list screen: a RelativeLayout root holding guide views, a back image, a
 * RecyclerView, a ViewPager, a top bar and two included headers. bind looks up ten views in a
 * fixed order and hands the two header views to their own bindings' bind methods. It throws on the
 * first view it cannot find. Both inflate overloads end in bind, so every binding built here has
 * all its fields set.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiActivityPaperlistBinding implements ViewBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View guideBottomMask;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final RecyclerView viewContent;

  @NonNull
  public final ZjtiItemPaperlistHead1Binding header1;

  @NonNull
  public final ZjtiItemPaperlistHead2Binding header2;

  @NonNull
  public final ViewPager viewPagerContent;

  @NonNull
  public final ImageView viewPaperAll;

  @NonNull
  public final RelativeLayout viewTop;

  public ZjtiActivityPaperlistBinding(@NonNull RelativeLayout rootView,
      @NonNull View guideBottomMask, @NonNull ConstraintLayout guideContainer,
      @NonNull ImageView guideIcon, @NonNull ImageView viewBack,
      @NonNull RecyclerView viewContent, @NonNull ZjtiItemPaperlistHead1Binding header1,
      @NonNull ZjtiItemPaperlistHead2Binding header2, @NonNull ViewPager viewPagerContent,
      @NonNull ImageView viewPaperAll, @NonNull RelativeLayout viewTop) {
    this.rootView = rootView;
    this.guideBottomMask = guideBottomMask;
    this.guideContainer = guideContainer;
    this.guideIcon = guideIcon;
    this.viewBack = viewBack;
    this.viewContent = viewContent;
    this.header1 = header1;
    this.header2 = header2;
    this.viewPagerContent = viewPagerContent;
    this.viewPaperAll = viewPaperAll;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjtiActivityPaperlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjtiActivityPaperlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach false, the root gets layout params from the parent but is not added
    // until the next step.
    View root = inflater.inflate(R.layout.zjti_activity_paperlist, parent, false);
    // Needs a non-null parent when true; the one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjtiActivityPaperlistBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run from guide_bottom_mask to viewTop, and the first miss breaks out with id
    // still set to that view.
    missingId: {
      id = R.id.guide_bottom_mask;
      View guideBottomMask = rootView.findViewById(id);
      if (guideBottomMask == null) {
        break missingId;
      }

      id = R.id.guide_container;
      ConstraintLayout guideContainer = rootView.findViewById(id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      ImageView guideIcon = rootView.findViewById(id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RecyclerView viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewHeader1;
      View viewHeader1 = rootView.findViewById(id);
      if (viewHeader1 == null) {
        break missingId;
      }
      // The nested bind checks the header's own children, so a header without viewTab throws from
      // inside that call with the inner id, not from here.
      ZjtiItemPaperlistHead1Binding header1 = ZjtiItemPaperlistHead1Binding.bind(viewHeader1);

      id = R.id.viewHeader2;
      View viewHeader2 = rootView.findViewById(id);
      if (viewHeader2 == null) {
        break missingId;
      }
      // As with header1, a header with no viewYearList fails inside the nested bind, which also
      // casts the header view to ConstraintLayout.
      ZjtiItemPaperlistHead2Binding header2 = ZjtiItemPaperlistHead2Binding.bind(viewHeader2);

      id = R.id.viewPagerContent;
      ViewPager viewPagerContent = rootView.findViewById(id);
      if (viewPagerContent == null) {
        break missingId;
      }

      id = R.id.viewPaperAll;
      ImageView viewPaperAll = rootView.findViewById(id);
      if (viewPaperAll == null) {
        break missingId;
      }

      id = R.id.viewTop;
      RelativeLayout viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The header fields hold the nested bindings, whose roots are the header views found above,
      // not those views themselves.
      return new ZjtiActivityPaperlistBinding((RelativeLayout) rootView, guideBottomMask,
          guideContainer, guideIcon, viewBack, viewContent, header1, header2, viewPagerContent,
          viewPaperAll, viewTop);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
