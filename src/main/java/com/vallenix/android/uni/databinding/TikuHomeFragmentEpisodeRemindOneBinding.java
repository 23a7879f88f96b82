/*
 * Builds a typed holder for the views of the tiku_home_fragment_episode_remind_one layout, either
 * by inflating that layout or by wrapping a view that has already been inflated. Both inflate
 * overloads end in bind. bind looks up the action name, avatar, close panel, content panel and
 * remind message by id. It throws as soon as one is absent, so a returned binding always holds
 * non-null references. The root RelativeLayout is stored twice, as rootView and as root.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class TikuHomeFragmentEpisodeRemindOneBinding implements ViewBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionName;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout closePanel;

  @NonNull
  public final LinearLayout contentPanel;

  /**
   * Holds the same RelativeLayout as rootView, because bind passes its cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView remindMessage;

  public TikuHomeFragmentEpisodeRemindOneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionName, @NonNull ImageView avatar,
      @NonNull RelativeLayout closePanel, @NonNull LinearLayout contentPanel,
      @NonNull TextView remindMessage, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.actionName = actionName;
    this.avatar = avatar;
    this.closePanel = closePanel;
    this.contentPanel = contentPanel;
    this.root = root;
    this.remindMessage = remindMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TikuHomeFragmentEpisodeRemindOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TikuHomeFragmentEpisodeRemindOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams from the
    // parent while still returning the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.tiku_home_fragment_episode_remind_one, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TikuHomeFragmentEpisodeRemindOneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, skipping the remaining lookups.
    missingId: {
      id = R.id.actionName;
      TextView actionName = (TextView) rootView.findViewById(id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.closePanel;
      RelativeLayout closePanel = (RelativeLayout) rootView.findViewById(id);
      if (closePanel == null) {
        break missingId;
      }

      // This id comes from the pen library's resources, not the app's.
      id = com.bbb.bpen.R.id.contentPanel;
      LinearLayout contentPanel = (LinearLayout) rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.remindMessage;
      TextView remindMessage = (TextView) rootView.findViewById(id);
      if (remindMessage == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-id error.
      RelativeLayout root = (RelativeLayout) rootView;

      return new TikuHomeFragmentEpisodeRemindOneBinding(root, actionName,
          avatar, closePanel, contentPanel, remindMessage, root);
    }
    // getResourceName turns the failing id into a "package:id/name" string, for example
    // "…:id/avatar" when only the avatar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
