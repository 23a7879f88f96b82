/*
 * Binds a layout rooted at a ConstraintLayout. It collects a ZhaokaoBannerView, a Group with a
 * mask view and an image view, a text view, a pair of number info views and an included list
 * layout. inflate produces the tree and passes it to bind, which checks eight child ids in order
 * and throws on the first missing one. The included list is not stored as a raw view but wrapped
 * in its own LoadListViewBinding, and the root doubles as rootLayout.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoBannerView;
import com.vallenix.android.paging.databinding.LoadListViewBinding;

import unnamed.ViewBinding2;

public final class MomentZhaokaoFragmentBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZhaokaoBannerView bannerView;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group filterTipGroup;

  @NonNull
  public final View filterTipMask;

  @NonNull
  public final ImageView filterWelcomeTip;

  @NonNull
  public final TextView homePullRefreshTip;

  /**
   * A nested binding rather than a View: bind finds the list_content view and passes it to
   * LoadListViewBinding.bind, so callers reach the list's own children through this object.
   */
  @NonNull
  public final LoadListViewBinding listContent;

  @NonNull
  public final TextView numInfo;

  @NonNull
  public final ImageView numInfoBg;

  /**
   * Same object as rootView; bind casts the root a second time instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public MomentZhaokaoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZhaokaoBannerView bannerView, @NonNull Group filterTipGroup,
      @NonNull View filterTipMask, @NonNull ImageView filterWelcomeTip,
      @NonNull TextView homePullRefreshTip, @NonNull LoadListViewBinding listContent,
      @NonNull TextView numInfo, @NonNull ImageView numInfoBg,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.filterTipGroup = filterTipGroup;
    this.filterTipMask = filterTipMask;
    this.filterWelcomeTip = filterWelcomeTip;
    this.homePullRefreshTip = homePullRefreshTip;
    this.listContent = listContent;
    this.numInfo = numInfo;
    this.numInfoBg = numInfoBg;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentZhaokaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root that bind needs instead of the
    // parent. The parent only supplies layout params here, and a true attachToParent requires it
    // to be non-null for addView.
    View root = inflater.inflate(R.layout.moment_zhaokao_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.banner_view;
      ZhaokaoBannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.filter_tip_group;
      Group filterTipGroup = rootView.findViewById(id);
      if (filterTipGroup == null) {
        break missingId;
      }

      id = R.id.filter_tip_mask;
      View filterTipMask = rootView.findViewById(id);
      if (filterTipMask == null) {
        break missingId;
      }

      id = R.id.filter_welcome_tip;
      ImageView filterWelcomeTip = rootView.findViewById(id);
      if (filterWelcomeTip == null) {
        break missingId;
      }

      id = R.id.home_pull_refresh_tip;
      TextView homePullRefreshTip = rootView.findViewById(id);
      if (homePullRefreshTip == null) {
        break missingId;
      }

      // Only the included layout's root is checked here. Whatever the nested binding needs from
      // its own children is left to LoadListViewBinding.bind, which runs after this null check and
      // so never receives null.
      id = R.id.list_content;
      View listContent = rootView.findViewById(id);
      if (listContent == null) {
        break missingId;
      }
      LoadListViewBinding binding_listContent = LoadListViewBinding.bind(listContent);

      id = R.id.num_info;
      TextView numInfo = rootView.findViewById(id);
      if (numInfo == null) {
        break missingId;
      }

      id = R.id.num_info_bg;
      ImageView numInfoBg = rootView.findViewById(id);
      if (numInfoBg == null) {
        break missingId;
      }

      // This cast comes only after all eight lookups succeed, so a missing id is reported before
      // any ClassCastException from a root of the wrong type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new MomentZhaokaoFragmentBinding((ConstraintLayout) rootView, bannerView,
          filterTipGroup, filterTipMask, filterWelcomeTip, homePullRefreshTip, binding_listContent,
          numInfo, numInfoBg, rootLayout);
    }
    // For example, when every view up to num_info exists but num_info_bg is absent, id was last
    // set to num_info_bg, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
