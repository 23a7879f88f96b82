/*
 * Holds typed references to the views of R.layout.discovery_fragemnt so that callers can reach
 * them without repeating lookups. Both inflate overloads create the layout and pass its root to
 * bind, which looks up each required id under that root and builds the binding from the results.
 * bind can also be called on a root that was inflated elsewhere. All twenty-eight fields are final
 * and set once by the constructor, and the layout root must be a RelativeLayout for the casts in
 * bind to succeed.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;

import unnamed.ViewBinding2;

public final class DiscoveryFragemntBinding implements ViewBinding2 {
  /**
   * Layout root returned by getRoot; rootContainer refers to this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Space anchor;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * A rounded image view from the com.joooonho library, not a platform ImageView.
   */
  @NonNull
  public final SelectableRoundedImageView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FloatingActionButton createPost;

  @NonNull
  public final TextView disableRecommend;

  /**
   * Typed as a plain View, so code that needs more than View methods must cast it.
   */
  @NonNull
  public final View discoveryHomeBehavior;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView entryNotificationCount;

  /**
   * The app's own audio view type from the business.moment package.
   */
  @NonNull
  public final FloatingAudioView floatingAudioView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and rootView are the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView notificationEntry;

  @NonNull
  public final ImageView notificationFan;

  /**
   * A ConstraintLayout Group, which applies visibility to the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group notificationGroup;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final CoordinatorLayout stickyContainer;

  @NonNull
  public final ConstraintLayout stickyHeader;

  @NonNull
  public final SelectableRoundedImageView tabAvatar;

  @NonNull
  public final ImageView tabAvatarBg;

  @NonNull
  public final View tabDivider;

  /**
   * The app's own TabLayout from com.vallenix.android.ui.tablayout, not the Material Components
   * class.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tabNotificationFan;

  @NonNull
  public final ImageView tabSearchBtn;

  @NonNull
  public final View tabShade;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  public DiscoveryFragemntBinding(@NonNull RelativeLayout rootView, @NonNull Space anchor,
      @NonNull AppBarLayout appbarLayout, @NonNull SelectableRoundedImageView avatar,
      @NonNull ImageView avatarBg, @NonNull FrameLayout contentContainer,
      @NonNull FloatingActionButton createPost, @NonNull TextView disableRecommend,
      @NonNull View discoveryHomeBehavior, @NonNull TextView emptyView,
      @NonNull TextView entryNotificationCount, @NonNull FloatingAudioView floatingAudioView,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView notificationEntry,
      @NonNull ImageView notificationFan, @NonNull Group notificationGroup,
      @NonNull ImageView searchBtn, @NonNull CoordinatorLayout stickyContainer,
      @NonNull ConstraintLayout stickyHeader, @NonNull SelectableRoundedImageView tabAvatar,
      @NonNull ImageView tabAvatarBg, @NonNull View tabDivider, @NonNull TabLayout tabLayout,
      @NonNull ImageView tabNotificationFan, @NonNull ImageView tabSearchBtn,
      @NonNull View tabShade, @NonNull TextView title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.appbarLayout = appbarLayout;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.contentContainer = contentContainer;
    this.createPost = createPost;
    this.disableRecommend = disableRecommend;
    this.discoveryHomeBehavior = discoveryHomeBehavior;
    this.emptyView = emptyView;
    this.entryNotificationCount = entryNotificationCount;
    this.floatingAudioView = floatingAudioView;
    this.rootContainer = rootContainer;
    this.notificationEntry = notificationEntry;
    this.notificationFan = notificationFan;
    this.notificationGroup = notificationGroup;
    this.searchBtn = searchBtn;
    this.stickyContainer = stickyContainer;
    this.stickyHeader = stickyHeader;
    this.tabAvatar = tabAvatar;
    this.tabAvatarBg = tabAvatarBg;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.tabNotificationFan = tabNotificationFan;
    this.tabSearchBtn = tabSearchBtn;
    this.tabShade = tabShade;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding2 return type to RelativeLayout, so callers get the concrete root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DiscoveryFragemntBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryFragemntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so that its layout params apply, but never attaches the view here.
    // Attaching happens below only when requested, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.discovery_fragemnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view error come from bind.
    return bind(root);
  }

  @NonNull
  public static DiscoveryFragemntBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each successful lookup falls through to the next one. break missingId jumps past the return
    // with id still holding the id that failed.
    missingId: {
      id = R.id.anchor;
      // findViewById searches the root and all its descendants, so views nested inside the app bar
      // or the sticky header are found from the root.
      Space anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      SelectableRoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      ImageView avatarBg = rootView.findViewById(id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.create_post;
      FloatingActionButton createPost = rootView.findViewById(id);
      if (createPost == null) {
        break missingId;
      }

      id = R.id.disable_recommend;
      TextView disableRecommend = rootView.findViewById(id);
      if (disableRecommend == null) {
        break missingId;
      }

      id = R.id.discovery_home_behavior;
      View discoveryHomeBehavior = rootView.findViewById(id);
      if (discoveryHomeBehavior == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.entry_notification_count;
      TextView entryNotificationCount = rootView.findViewById(id);
      if (entryNotificationCount == null) {
        break missingId;
      }

      id = R.id.floating_audio_view;
      FloatingAudioView floatingAudioView = rootView.findViewById(id);
      if (floatingAudioView == null) {
        break missingId;
      }

      // The root needs no lookup. If the layout root were not a RelativeLayout, this cast would
      // throw ClassCastException rather than the missing-view error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.notification_entry;
      ImageView notificationEntry = rootView.findViewById(id);
      if (notificationEntry == null) {
        break missingId;
      }

      id = R.id.notification_fan;
      ImageView notificationFan = rootView.findViewById(id);
      if (notificationFan == null) {
        break missingId;
      }

      id = R.id.notification_group;
      Group notificationGroup = rootView.findViewById(id);
      if (notificationGroup == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.sticky_container;
      CoordinatorLayout stickyContainer = rootView.findViewById(id);
      if (stickyContainer == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      ConstraintLayout stickyHeader = rootView.findViewById(id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.tab_avatar;
      SelectableRoundedImageView tabAvatar = rootView.findViewById(id);
      if (tabAvatar == null) {
        break missingId;
      }

      id = R.id.tab_avatar_bg;
      ImageView tabAvatarBg = rootView.findViewById(id);
      if (tabAvatarBg == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = rootView.findViewById(id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_notification_fan;
      ImageView tabNotificationFan = rootView.findViewById(id);
      if (tabNotificationFan == null) {
        break missingId;
      }

      id = R.id.tab_search_btn;
      ImageView tabSearchBtn = rootView.findViewById(id);
      if (tabSearchBtn == null) {
        break missingId;
      }

      id = R.id.tab_shade;
      View tabShade = rootView.findViewById(id);
      if (tabShade == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new DiscoveryFragemntBinding((RelativeLayout) rootView, anchor, appbarLayout, avatar,
          avatarBg, contentContainer, createPost, disableRecommend, discoveryHomeBehavior,
          emptyView, entryNotificationCount, floatingAudioView, rootContainer, notificationEntry,
          notificationFan, notificationGroup, searchBtn, stickyContainer, stickyHeader, tabAvatar,
          tabAvatarBg, tabDivider, tabLayout, tabNotificationFan, tabSearchBtn, tabShade, title,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown here, once, for whichever lookup above failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
