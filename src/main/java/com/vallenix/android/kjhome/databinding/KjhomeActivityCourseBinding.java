/*
 * Typed holder for the kjhome_activity_course layout. It keeps a FrameLayout root and final
 * references to 24 child views. inflate builds the layout and passes the root to bind, which looks
 * each child up by id in a fixed order. bind returns a fully populated holder, or it throws a
 * NullPointerException naming the first id it could not find, so a holder from bind never has null
 * fields.
 */
package com.vallenix.android.kjhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.kjhome.R;
import com.vallenix.android.ui.DotsIndicator;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.ViewBinding2;

public final class KjhomeActivityCourseBinding implements ViewBinding2 {
  /**
   * bind casts the view it is given to FrameLayout, so the layout's top element must be a
   * FrameLayout or a ClassCastException follows.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View guideBottomMask;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final AppBarLayout viewAppBar;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final TextView viewCard;

  /**
   * This is the older ViewPager class, while viewTiMenu is a ViewPager2. Each needs its own
   * adapter type, so the two are not interchangeable.
   */
  @NonNull
  public final ViewPager viewContent;

  @NonNull
  public final TextView viewDownload;

  @NonNull
  public final RelativeLayout viewDownloadContainer;

  @NonNull
  public final ImageView viewDownloadIcon;

  @NonNull
  public final TextView viewExam;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final TextView viewMind;

  @NonNull
  public final FrameLayout viewMockContainer;

  @NonNull
  public final TextView viewPredict;

  @NonNull
  public final ConstraintLayout viewTabContainer;

  @NonNull
  public final TextView viewTiKuExercise;

  @NonNull
  public final ViewPager2 viewTiMenu;

  @NonNull
  public final DotsIndicator viewTiMenuDots;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final ConstraintLayout viewTitleContainer;

  @NonNull
  public final ConstraintLayout viewTopContainer;

  @NonNull
  public final View viewTopShadow;

  public KjhomeActivityCourseBinding(@NonNull FrameLayout rootView,
      @NonNull View guideBottomMask, @NonNull ConstraintLayout guideContainer,
      @NonNull ImageView guideIcon, @NonNull AppBarLayout viewAppBar, @NonNull ImageView viewBack,
      @NonNull ImageView viewBg, @NonNull TextView viewCard, @NonNull ViewPager viewContent,
      @NonNull TextView viewDownload, @NonNull RelativeLayout viewDownloadContainer,
      @NonNull ImageView viewDownloadIcon, @NonNull TextView viewExam,
      @NonNull View viewHeader, @NonNull TextView viewMind,
      @NonNull FrameLayout viewMockContainer, @NonNull TextView viewPredict,
      @NonNull ConstraintLayout viewTabContainer, @NonNull TextView viewTiKuExercise,
      @NonNull ViewPager2 viewTiMenu, @NonNull DotsIndicator viewTiMenuDots,
      @NonNull TextView viewTitle, @NonNull ConstraintLayout viewTitleContainer,
      @NonNull ConstraintLayout viewTopContainer, @NonNull View viewTopShadow) {
    this.rootView = rootView;
    this.guideBottomMask = guideBottomMask;
    this.guideContainer = guideContainer;
    this.guideIcon = guideIcon;
    this.viewAppBar = viewAppBar;
    this.viewBack = viewBack;
    this.viewBg = viewBg;
    this.viewCard = viewCard;
    this.viewContent = viewContent;
    this.viewDownload = viewDownload;
    this.viewDownloadContainer = viewDownloadContainer;
    this.viewDownloadIcon = viewDownloadIcon;
    this.viewExam = viewExam;
    this.viewHeader = viewHeader;
    this.viewMind = viewMind;
    this.viewMockContainer = viewMockContainer;
    this.viewPredict = viewPredict;
    this.viewTabContainer = viewTabContainer;
    this.viewTiKuExercise = viewTiKuExercise;
    this.viewTiMenu = viewTiMenu;
    this.viewTiMenuDots = viewTiMenuDots;
    this.viewTitle = viewTitle;
    this.viewTitleContainer = viewTitleContainer;
    this.viewTopContainer = viewTopContainer;
    this.viewTopShadow = viewTopShadow;
  }

  /**
   * The return type is the concrete FrameLayout for the ViewBinding2 contract, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent, so the XML layout_ attributes of the root are not resolved against a
   * container, and the root comes back detached.
   */
  @NonNull
  public static KjhomeActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjhomeActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, because inflating attached would return the parent.
    // bind then runs on the layout's own root.
    View root = inflater.inflate(R.layout.kjhome_activity_course, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree under rootView, so required views may sit at any
   * nesting depth.
   */
  @NonNull
  public static KjhomeActivityCourseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // On any failed lookup, break leaves this block with id still set to the failing view. That
    // skips the return and falls through to the throw. For example, if guide_icon is absent, id
    // equals R.id.guide_icon when the block ends.
    missingId: {
      // Lookups follow the constructor's parameter order. Only the first missing id is reported,
      // even when several are missing.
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

      id = R.id.viewAppBar;
      AppBarLayout viewAppBar = rootView.findViewById(id);
      if (viewAppBar == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ImageView viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewCard;
      TextView viewCard = rootView.findViewById(id);
      if (viewCard == null) {
        break missingId;
      }

      // findViewById is generic, so an element of the wrong class fails with a ClassCastException
      // at this assignment rather than coming back null.
      id = R.id.viewContent;
      ViewPager viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDownload;
      TextView viewDownload = rootView.findViewById(id);
      if (viewDownload == null) {
        break missingId;
      }

      id = R.id.viewDownloadContainer;
      RelativeLayout viewDownloadContainer = rootView.findViewById(id);
      if (viewDownloadContainer == null) {
        break missingId;
      }

      id = R.id.viewDownloadIcon;
      ImageView viewDownloadIcon = rootView.findViewById(id);
      if (viewDownloadIcon == null) {
        break missingId;
      }

      id = R.id.viewExam;
      TextView viewExam = rootView.findViewById(id);
      if (viewExam == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewMind;
      TextView viewMind = rootView.findViewById(id);
      if (viewMind == null) {
        break missingId;
      }

      id = R.id.viewMockContainer;
      FrameLayout viewMockContainer = rootView.findViewById(id);
      if (viewMockContainer == null) {
        break missingId;
      }

      id = R.id.viewPredict;
      TextView viewPredict = rootView.findViewById(id);
      if (viewPredict == null) {
        break missingId;
      }

      id = R.id.viewTabContainer;
      ConstraintLayout viewTabContainer = rootView.findViewById(id);
      if (viewTabContainer == null) {
        break missingId;
      }

      id = R.id.viewTiKuExercise;
      TextView viewTiKuExercise = rootView.findViewById(id);
      if (viewTiKuExercise == null) {
        break missingId;
      }

      // This view must be a ViewPager2 in the XML. A plain ViewPager under this id would fail the
      // cast, not the null check.
      id = R.id.viewTiMenu;
      ViewPager2 viewTiMenu = rootView.findViewById(id);
      if (viewTiMenu == null) {
        break missingId;
      }

      id = R.id.viewTiMenuDots;
      DotsIndicator viewTiMenuDots = rootView.findViewById(id);
      if (viewTiMenuDots == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewTitleContainer;
      ConstraintLayout viewTitleContainer = rootView.findViewById(id);
      if (viewTitleContainer == null) {
        break missingId;
      }

      id = R.id.viewTopContainer;
      ConstraintLayout viewTopContainer = rootView.findViewById(id);
      if (viewTopContainer == null) {
        break missingId;
      }

      id = R.id.viewTopShadow;
      View viewTopShadow = rootView.findViewById(id);
      if (viewTopShadow == null) {
        break missingId;
      }

      // This is reached only after all 24 lookups succeed. The cast is the last check on the
      // root's class.
      return new KjhomeActivityCourseBinding((FrameLayout) rootView, guideBottomMask,
          guideContainer, guideIcon, viewAppBar, viewBack, viewBg, viewCard, viewContent,
          viewDownload, viewDownloadContainer, viewDownloadIcon, viewExam, viewHeader, viewMind,
          viewMockContainer, viewPredict, viewTabContainer, viewTiKuExercise, viewTiMenu,
          viewTiMenuDots, viewTitle, viewTitleContainer, viewTopContainer, viewTopShadow);
    }
    // getResourceName turns the numeric id into its package:type/name form. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if viewTitle is absent, the message reads "Missing required view with ID:
    // <package>:id/viewTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
