/*
 * Holds typed references to the views of R.layout.mca: a community header with icon, title,
 * description and counts, a create-post entry, a title bar, and a tab layout with a pager. inflate
 * creates the layout and passes the root to bind, which looks up every required id in a fixed
 * order and throws on the first one that is missing. The root must be a CoordinatorLayout for the
 * final cast in bind to succeed.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.joooonho.SelectableRoundedImageView;

import unnamed.ViewBinding2;

/**
 * All eleven child views are required, and every field is set once by the constructor.
 */
public final class McaBinding implements ViewBinding2 {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout communityContent;

  @NonNull
  public final TextView communityDesc;

  @NonNull
  public final SelectableRoundedImageView communityIcon;

  @NonNull
  public final TextView communityPostCount;

  @NonNull
  public final TextView communityReadCount;

  @NonNull
  public final TextView communityTitle;

  /**
   * Here create_post is a TextView, while the same id is bound as a FloatingActionButton in
   * DiscoveryFragemntBinding, so code that uses both bindings must not assume the same type.
   */
  @NonNull
  public final TextView createPost;

  @NonNull
  public final View divider;

  /**
   * The app's own TabLayout from com.vallenix.android.ui.tablayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * An FbViewPager from the app's common UI package, not the plain androidx ViewPager.
   */
  @NonNull
  public final FbViewPager viewPager;

  /**
   * Stores each view as given without checking it, so the non-null guarantee rests on bind or on
   * the caller.
   */
  public McaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout communityContent, @NonNull TextView communityDesc,
      @NonNull SelectableRoundedImageView communityIcon, @NonNull TextView communityPostCount,
      @NonNull TextView communityReadCount, @NonNull TextView communityTitle,
      @NonNull TextView createPost, @NonNull View divider, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull FbViewPager viewPager) {
    this.rootView = rootView;
    this.communityContent = communityContent;
    this.communityDesc = communityDesc;
    this.communityIcon = communityIcon;
    this.communityPostCount = communityPostCount;
    this.communityReadCount = communityReadCount;
    this.communityTitle = communityTitle;
    this.createPost = createPost;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for its layout params but attaches only below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id holding the failed lookup, which the error message below reports.
    missingId: {
      id = R.id.community_content;
      ConstraintLayout communityContent = rootView.findViewById(id);
      if (communityContent == null) {
        break missingId;
      }

      id = R.id.community_desc;
      TextView communityDesc = rootView.findViewById(id);
      if (communityDesc == null) {
        break missingId;
      }

      id = R.id.community_icon;
      SelectableRoundedImageView communityIcon = rootView.findViewById(id);
      if (communityIcon == null) {
        break missingId;
      }

      id = R.id.community_post_count;
      TextView communityPostCount = rootView.findViewById(id);
      if (communityPostCount == null) {
        break missingId;
      }

      id = R.id.community_read_count;
      TextView communityReadCount = rootView.findViewById(id);
      if (communityReadCount == null) {
        break missingId;
      }

      id = R.id.community_title;
      TextView communityTitle = rootView.findViewById(id);
      if (communityTitle == null) {
        break missingId;
      }

      id = R.id.create_post;
      TextView createPost = rootView.findViewById(id);
      if (createPost == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FbViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast without a check, so a root of
      // another type throws ClassCastException here.
      return new McaBinding((CoordinatorLayout) rootView, communityContent, communityDesc,
          communityIcon, communityPostCount, communityReadCount, communityTitle, createPost,
          divider, tabLayout, titleBar, viewPager);
    }
    // Turns the failed numeric id into its package:type/name form so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
