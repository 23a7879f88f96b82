/*
 * Holds typed references to the views of the video_green_activity layout. Its ConstraintLayout
 * root carries a loading dialog, a lock-screen cover, a mark list, message views, a speed switch,
 * and LinearLayout bar and menu containers. Either inflate overload inflates the layout and hands
 * it to bind. bind looks up eighteen children by ID in a fixed sequence and throws on the first
 * one not found, so a returned instance has all twenty fields set. container and rootView are the
 * same ConstraintLayout.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.page.common.mark.MarkListView;
import com.vallenix.android.module.video.play.page.common.ui.SpeedSwitchView;
import com.vallenix.android.module.video.refact.webrtc.explore.view.message.PortExploreMessageView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class VideoGreenActivityBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SpeedSwitchView speedSwitch;

  @NonNull
  public final ConstraintLayout videoArea;

  @NonNull
  public final LinearLayout videoInputContainer;

  @NonNull
  public final LinearLayout videoLandBottomBarContainer;

  @NonNull
  public final LinearLayout videoLandCenterBarContainer;

  @NonNull
  public final LinearLayout videoMoreMenuContainer;

  @NonNull
  public final LinearLayout videoTopBarContainer;

  @NonNull
  public final ConstraintLayout loadingDialog;

  /**
   * SVGAImageView comes from the svgaplayer library. bind checks only that this view is present,
   * not whether an animation is loaded.
   */
  @NonNull
  public final SVGAImageView loadingDialogAnim;

  /**
   * It is typed as a plain View, so any view type in the layout carrying this ID satisfies bind.
   */
  @NonNull
  public final View loadingDialogBackground;

  @NonNull
  public final TextView loadingDialogContent;

  /**
   * This is a ConstraintLayout Group, which draws nothing itself. Changing its visibility changes
   * the visibility of each view it references in the layout.
   */
  @NonNull
  public final Group loadingDialogGroup;

  /**
   * Like loadingDialogBackground, this is a plain View; bind only checks that some view carries
   * the ID.
   */
  @NonNull
  public final View lockScreenCover;

  @NonNull
  public final MarkListView markList;

  @NonNull
  public final TextView networkWeakTip;

  @NonNull
  public final PortExploreMessageView portMessageView;

  @NonNull
  public final TextView portTopMessage;

  @NonNull
  public final ScrollView portTopMessageContainer;

  /**
   * Parameters come in a different order from the field declarations: loadingDialog through
   * portTopMessageContainer first, then container through videoTopBarContainer. Fields are
   * assigned by name, so direct callers must follow this parameter order, which matches the order
   * of the lookups in bind.
   */
  public VideoGreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingDialog, @NonNull SVGAImageView loadingDialogAnim,
      @NonNull View loadingDialogBackground, @NonNull TextView loadingDialogContent,
      @NonNull Group loadingDialogGroup, @NonNull View lockScreenCover,
      @NonNull MarkListView markList, @NonNull TextView networkWeakTip,
      @NonNull PortExploreMessageView portMessageView, @NonNull TextView portTopMessage,
      @NonNull ScrollView portTopMessageContainer,
      @NonNull ConstraintLayout container, @NonNull SpeedSwitchView speedSwitch,
      @NonNull ConstraintLayout videoArea, @NonNull LinearLayout videoInputContainer,
      @NonNull LinearLayout videoLandBottomBarContainer,
      @NonNull LinearLayout videoLandCenterBarContainer,
      @NonNull LinearLayout videoMoreMenuContainer, @NonNull LinearLayout videoTopBarContainer) {
    this.rootView = rootView;
    this.container = container;
    this.speedSwitch = speedSwitch;
    this.videoArea = videoArea;
    this.videoInputContainer = videoInputContainer;
    this.videoLandBottomBarContainer = videoLandBottomBarContainer;
    this.videoLandCenterBarContainer = videoLandCenterBarContainer;
    this.videoMoreMenuContainer = videoMoreMenuContainer;
    this.videoTopBarContainer = videoTopBarContainer;
    this.loadingDialog = loadingDialog;
    this.loadingDialogAnim = loadingDialogAnim;
    this.loadingDialogBackground = loadingDialogBackground;
    this.loadingDialogContent = loadingDialogContent;
    this.loadingDialogGroup = loadingDialogGroup;
    this.lockScreenCover = lockScreenCover;
    this.markList = markList;
    this.networkWeakTip = networkWeakTip;
    this.portMessageView = portMessageView;
    this.portTopMessage = portTopMessage;
    this.portTopMessageContainer = portTopMessageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses parent only to
    // build layout params. If attachToParent is true and parent is null, the addView call below
    // throws.
    View root = inflater.inflate(R.layout.video_green_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGreenActivityBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each step stores the ID in id before calling findViewById, so a break leaves id naming
    // exactly the view that was not found.
    missingId: {
      id = R.id.loading_dialog;
      // findViewById searches the root and all its descendants. If an ID occurs more than once, it
      // returns the first match.
      ConstraintLayout loadingDialog = rootView.findViewById(id);
      if (loadingDialog == null) {
        break missingId;
      }

      id = R.id.loading_dialog_anim;
      SVGAImageView loadingDialogAnim = rootView.findViewById(id);
      if (loadingDialogAnim == null) {
        break missingId;
      }

      id = R.id.loading_dialog_background;
      View loadingDialogBackground = rootView.findViewById(id);
      if (loadingDialogBackground == null) {
        break missingId;
      }

      id = R.id.loading_dialog_content;
      TextView loadingDialogContent = rootView.findViewById(id);
      if (loadingDialogContent == null) {
        break missingId;
      }

      id = R.id.loading_dialog_group;
      Group loadingDialogGroup = rootView.findViewById(id);
      if (loadingDialogGroup == null) {
        break missingId;
      }

      id = R.id.lock_screen_cover;
      View lockScreenCover = rootView.findViewById(id);
      if (lockScreenCover == null) {
        break missingId;
      }

      id = R.id.mark_list;
      MarkListView markList = rootView.findViewById(id);
      if (markList == null) {
        break missingId;
      }

      id = R.id.network_weak_tip;
      TextView networkWeakTip = rootView.findViewById(id);
      if (networkWeakTip == null) {
        break missingId;
      }

      id = R.id.port_message_view;
      PortExploreMessageView portMessageView = rootView.findViewById(id);
      if (portMessageView == null) {
        break missingId;
      }

      id = R.id.port_top_message;
      TextView portTopMessage = rootView.findViewById(id);
      if (portTopMessage == null) {
        break missingId;
      }

      id = R.id.port_top_message_container;
      ScrollView portTopMessageContainer = rootView.findViewById(id);
      if (portTopMessageContainer == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the eleven loading and message views above were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.speed_switch;
      SpeedSwitchView speedSwitch = rootView.findViewById(id);
      if (speedSwitch == null) {
        break missingId;
      }

      // videoArea is a ConstraintLayout found by ID and is a separate view from the root, unlike
      // container.
      id = R.id.video_area;
      ConstraintLayout videoArea = rootView.findViewById(id);
      if (videoArea == null) {
        break missingId;
      }

      id = R.id.video_input_container;
      LinearLayout videoInputContainer = rootView.findViewById(id);
      if (videoInputContainer == null) {
        break missingId;
      }

      id = R.id.video_land_bottom_bar_container;
      LinearLayout videoLandBottomBarContainer = rootView.findViewById(id);
      if (videoLandBottomBarContainer == null) {
        break missingId;
      }

      id = R.id.video_land_center_bar_container;
      LinearLayout videoLandCenterBarContainer = rootView.findViewById(id);
      if (videoLandCenterBarContainer == null) {
        break missingId;
      }

      id = R.id.video_more_menu_container;
      LinearLayout videoMoreMenuContainer = rootView.findViewById(id);
      if (videoMoreMenuContainer == null) {
        break missingId;
      }

      id = R.id.video_top_bar_container;
      LinearLayout videoTopBarContainer = rootView.findViewById(id);
      if (videoTopBarContainer == null) {
        break missingId;
      }

      // The root is cast a second time here, so container and this first argument are the same
      // object.
      return new VideoGreenActivityBinding((ConstraintLayout) rootView, loadingDialog,
          loadingDialogAnim, loadingDialogBackground, loadingDialogContent, loadingDialogGroup,
          lockScreenCover, markList, networkWeakTip, portMessageView, portTopMessage,
          portTopMessageContainer, container, speedSwitch, videoArea, videoInputContainer,
          videoLandBottomBarContainer, videoLandCenterBarContainer, videoMoreMenuContainer,
          videoTopBarContainer);
    }
    // This line is reached only through a break. For example, for a layout lacking speed_switch,
    // the eleven earlier lookups succeed and the message ends in id/speed_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
