/*
 * Holds direct references to every child view of the course-detail header layout, so callers can
 * reach them without repeated lookups. Each inflate overload inflates the layout and hands the
 * root to bind, which can also be called on a root inflated elsewhere. bind looks up each required
 * child by ID in a fixed order and throws at the first ID it cannot find, so an instance returned
 * by bind has all seventeen child references plus the root set.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjstudycenter.R;

import unnamed.ViewBinding2;

/**
 * All fields are final and assigned once in the constructor, so a binding always points at the
 * same view objects for its whole life.
 */
public final class KjstudyLayoutDetailTopBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chiefAvatar;

  @NonNull
  public final ImageView chiefAvatar2;

  @NonNull
  public final View chiefAvatarBg2;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final View horSpace;

  @NonNull
  public final View middleSpace;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final ConstraintLayout teacherInfoContainer;

  @NonNull
  public final ConstraintLayout teacherInfoContainer2;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView unChiefAvatar;

  @NonNull
  public final ImageView unChiefAvatar2;

  @NonNull
  public final View unChiefAvatarBg2;

  @NonNull
  public final TextView unChiefName;

  @NonNull
  public final ImageView wxAddIcon;

  /**
   * Stores the given views as they are, with no lookup or checking; bind is the path that verifies
   * every view exists before calling this.
   */
  public KjstudyLayoutDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chiefAvatar, @NonNull ImageView chiefAvatar2, @NonNull View chiefAvatarBg2,
      @NonNull ImageView clockIcon, @NonNull ImageView downloadIcon, @NonNull View horSpace,
      @NonNull View middleSpace, @NonNull TextView teacherName,
      @NonNull ConstraintLayout teacherInfoContainer,
      @NonNull ConstraintLayout teacherInfoContainer2, @NonNull TextView timerText,
      @NonNull TextView titleText, @NonNull ImageView unChiefAvatar,
      @NonNull ImageView unChiefAvatar2, @NonNull View unChiefAvatarBg2,
      @NonNull TextView unChiefName, @NonNull ImageView wxAddIcon) {
    this.rootView = rootView;
    this.chiefAvatar = chiefAvatar;
    this.chiefAvatar2 = chiefAvatar2;
    this.chiefAvatarBg2 = chiefAvatarBg2;
    this.clockIcon = clockIcon;
    this.downloadIcon = downloadIcon;
    this.horSpace = horSpace;
    this.middleSpace = middleSpace;
    this.teacherName = teacherName;
    this.teacherInfoContainer = teacherInfoContainer;
    this.teacherInfoContainer2 = teacherInfoContainer2;
    this.timerText = timerText;
    this.titleText = titleText;
    this.unChiefAvatar = unChiefAvatar;
    this.unChiefAvatar2 = unChiefAvatar2;
    this.unChiefAvatarBg2 = unChiefAvatarBg2;
    this.unChiefName = unChiefName;
    this.wxAddIcon = wxAddIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KjstudyLayoutDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjstudyLayoutDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false so that inflate returns the layout root rather than the
    // parent; when requested, the root is attached manually afterwards so that bind still receives
    // the header root.
    View root = inflater.inflate(R.layout.kjstudy_layout_detail_top, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KjstudyLayoutDetailTopBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it still names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the exception below.
    missingId: {
      id = R.id.viewChiefAvator;
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth in the layout.
      ImageView chiefAvatar = rootView.findViewById(id);
      if (chiefAvatar == null) {
        break missingId;
      }

      id = R.id.viewChiefAvator2;
      ImageView chiefAvatar2 = rootView.findViewById(id);
      if (chiefAvatar2 == null) {
        break missingId;
      }

      id = R.id.viewChiefAvatorBg2;
      View chiefAvatarBg2 = rootView.findViewById(id);
      if (chiefAvatarBg2 == null) {
        break missingId;
      }

      id = R.id.viewClock;
      ImageView clockIcon = rootView.findViewById(id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.viewDownload;
      ImageView downloadIcon = rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.viewHorSpace;
      View horSpace = rootView.findViewById(id);
      if (horSpace == null) {
        break missingId;
      }

      id = R.id.viewMiddleSpace;
      View middleSpace = rootView.findViewById(id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.viewTeacherInfoContainer;
      ConstraintLayout teacherInfoContainer = rootView.findViewById(id);
      if (teacherInfoContainer == null) {
        break missingId;
      }

      id = R.id.viewTeacherInfoContainer2;
      ConstraintLayout teacherInfoContainer2 = rootView.findViewById(id);
      if (teacherInfoContainer2 == null) {
        break missingId;
      }

      id = R.id.viewTimer;
      TextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewUnChiefAvator;
      ImageView unChiefAvatar = rootView.findViewById(id);
      if (unChiefAvatar == null) {
        break missingId;
      }

      id = R.id.viewUnChiefAvator2;
      ImageView unChiefAvatar2 = rootView.findViewById(id);
      if (unChiefAvatar2 == null) {
        break missingId;
      }

      id = R.id.viewUnChiefAvatorBg2;
      View unChiefAvatarBg2 = rootView.findViewById(id);
      if (unChiefAvatarBg2 == null) {
        break missingId;
      }

      id = R.id.viewUnchiefName;
      TextView unChiefName = rootView.findViewById(id);
      if (unChiefName == null) {
        break missingId;
      }

      id = R.id.viewWxAdd;
      ImageView wxAddIcon = rootView.findViewById(id);
      if (wxAddIcon == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the layout root to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new KjstudyLayoutDetailTopBinding((ConstraintLayout) rootView, chiefAvatar,
          chiefAvatar2, chiefAvatarBg2, clockIcon, downloadIcon, horSpace, middleSpace, teacherName,
          teacherInfoContainer, teacherInfoContainer2, timerText, titleText, unChiefAvatar,
          unChiefAvatar2, unChiefAvatarBg2, unChiefName, wxAddIcon);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
