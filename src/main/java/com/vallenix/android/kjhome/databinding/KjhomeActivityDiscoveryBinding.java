/*
 * Typed holder for kjhome_activity_discovery, with a ConstraintLayout root and 14 required
 * children. inflate creates the layout and hands its root to bind. bind resolves each child by id
 * and returns a complete holder, or it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.vallenix.android.kjhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.kjhome.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.ViewBinding2;

public final class KjhomeActivityDiscoveryBinding implements ViewBinding2 {
  /**
   * This is the layout's top element, and bind casts it to ConstraintLayout, so any other root
   * type makes bind fail with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space anchor;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final FloatingActionButton createPost;

  @NonNull
  public final TextView entryNotificationCount;

  @NonNull
  public final FloatingAudioView floatingAudioView;

  @NonNull
  public final ImageView notificationEntry;

  @NonNull
  public final ImageView notificationFan;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, and like any child
   * it is found by id.
   */
  @NonNull
  public final Group notificationGroup;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final ConstraintLayout stickyHeader;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final FrameLayout viewContent;

  /**
   * No null checks run here, so a holder built directly can carry nulls despite the annotations.
   */
  public KjhomeActivityDiscoveryBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchor,
      @NonNull ImageView avatar, @NonNull ImageView avatarBg,
      @NonNull FloatingActionButton createPost, @NonNull TextView entryNotificationCount,
      @NonNull FloatingAudioView floatingAudioView, @NonNull ImageView notificationEntry,
      @NonNull ImageView notificationFan, @NonNull Group notificationGroup,
      @NonNull ImageView searchBtn, @NonNull ConstraintLayout stickyHeader, @NonNull TextView title,
      @NonNull ImageView viewBack, @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.createPost = createPost;
    this.entryNotificationCount = entryNotificationCount;
    this.floatingAudioView = floatingAudioView;
    this.notificationEntry = notificationEntry;
    this.notificationFan = notificationFan;
    this.notificationGroup = notificationGroup;
    this.searchBtn = searchBtn;
    this.stickyHeader = stickyHeader;
    this.title = title;
    this.viewBack = viewBack;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KjhomeActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjhomeActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root. The manual addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.kjhome_activity_discovery, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are matched anywhere under rootView, not only as direct children.
   */
  @NonNull
  public static KjhomeActivityDiscoveryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A failed lookup leaves id on the view that was not found. For example, a layout without
    // search_btn leaves this block with id equal to R.id.search_btn, and that name goes into the
    // exception.
    missingId: {
      id = R.id.anchor;
      Space anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      ImageView avatarBg = rootView.findViewById(id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.create_post;
      FloatingActionButton createPost = rootView.findViewById(id);
      if (createPost == null) {
        break missingId;
      }

      id = R.id.entry_notification_count;
      TextView entryNotificationCount = rootView.findViewById(id);
      if (entryNotificationCount == null) {
        break missingId;
      }

      id = R.id.floating_audio_view;
      // A custom view class under this id must be exactly a FloatingAudioView or a subclass of it;
      // any other class fails the generic cast.
      FloatingAudioView floatingAudioView = rootView.findViewById(id);
      if (floatingAudioView == null) {
        break missingId;
      }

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

      id = R.id.sticky_header;
      ConstraintLayout stickyHeader = rootView.findViewById(id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewContent;
      FrameLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // This point is reached only when all 14 lookups succeed, so every argument is non-null.
      return new KjhomeActivityDiscoveryBinding((ConstraintLayout) rootView, anchor, avatar,
          avatarBg, createPost, entryNotificationCount, floatingAudioView, notificationEntry,
          notificationFan, notificationGroup, searchBtn, stickyHeader, title, viewBack,
          viewContent);
    }
    // Resolves the numeric id of the failed lookup to its resource name so the message can show
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by that name, such as
    // "<package>:id/title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
