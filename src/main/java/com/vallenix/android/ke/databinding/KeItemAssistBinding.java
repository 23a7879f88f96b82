/*
 * Wraps the views of the ke_item_assist layout: a ConstraintLayout root holding close, doc, gift
 * and question icons, labels for doc, gift and question, and info, join and title text. The
 * inflate methods build the tree and hand its root to bind. bind finds all ten children by ID
 * before calling the constructor, which only stores them, so every field is non-null in a built
 * binding. getRoot returns the ConstraintLayout to attach it.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

public final class KeItemAssistBinding implements ViewBinding2 {
  /**
   * Root of the layout, cast from the inflated view in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * viewClose, viewDocIcon, viewGiftIcon and viewQuestionIcon must be ImageViews, and the other
   * six children TextViews, or their lookups throw ClassCastException.
   */
  @NonNull
  public final ImageView viewClose;

  @NonNull
  public final ImageView viewDocIcon;

  @NonNull
  public final TextView viewDocLabel;

  @NonNull
  public final ImageView viewGiftIcon;

  @NonNull
  public final TextView viewGiftLabel;

  @NonNull
  public final TextView viewInfo;

  @NonNull
  public final TextView viewJoin;

  @NonNull
  public final ImageView viewQuestionIcon;

  @NonNull
  public final TextView viewQuestionLabel;

  @NonNull
  public final TextView viewTitle;

  public KeItemAssistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewClose,
      @NonNull ImageView viewDocIcon, @NonNull TextView viewDocLabel,
      @NonNull ImageView viewGiftIcon, @NonNull TextView viewGiftLabel, @NonNull TextView viewInfo,
      @NonNull TextView viewJoin, @NonNull ImageView viewQuestionIcon,
      @NonNull TextView viewQuestionLabel, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewClose = viewClose;
    this.viewDocIcon = viewDocIcon;
    this.viewDocLabel = viewDocLabel;
    this.viewGiftIcon = viewGiftIcon;
    this.viewGiftLabel = viewGiftLabel;
    this.viewInfo = viewInfo;
    this.viewJoin = viewJoin;
    this.viewQuestionIcon = viewQuestionIcon;
    this.viewQuestionLabel = viewQuestionLabel;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeItemAssistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller adds getRoot to a container, and only
    // then does the root get layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeItemAssistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attaching happens by hand below,
    // and requires a non-null parent when asked for.
    View root = inflater.inflate(R.layout.ke_item_assist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeItemAssistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from viewClose through viewTitle in declaration order, each writing its ID to id
    // first. A missing view breaks out, and the later IDs are never looked up.
    missingId: {
      id = R.id.viewClose;
      ImageView viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.viewDocIcon;
      ImageView viewDocIcon = rootView.findViewById(id);
      if (viewDocIcon == null) {
        break missingId;
      }

      id = R.id.viewDocLabel;
      TextView viewDocLabel = rootView.findViewById(id);
      if (viewDocLabel == null) {
        break missingId;
      }

      id = R.id.viewGiftIcon;
      ImageView viewGiftIcon = rootView.findViewById(id);
      if (viewGiftIcon == null) {
        break missingId;
      }

      id = R.id.viewGiftLabel;
      TextView viewGiftLabel = rootView.findViewById(id);
      if (viewGiftLabel == null) {
        break missingId;
      }

      id = R.id.viewInfo;
      TextView viewInfo = rootView.findViewById(id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.viewJoin;
      TextView viewJoin = rootView.findViewById(id);
      if (viewJoin == null) {
        break missingId;
      }

      id = R.id.viewQuestionIcon;
      ImageView viewQuestionIcon = rootView.findViewById(id);
      if (viewQuestionIcon == null) {
        break missingId;
      }

      id = R.id.viewQuestionLabel;
      TextView viewQuestionLabel = rootView.findViewById(id);
      if (viewQuestionLabel == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this unchecked cast.
      return new KeItemAssistBinding((ConstraintLayout) rootView, viewClose, viewDocIcon,
          viewDocLabel, viewGiftIcon, viewGiftLabel, viewInfo, viewJoin, viewQuestionIcon,
          viewQuestionLabel, viewTitle);
    }
    // id holds the ID of the view that was not found, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
