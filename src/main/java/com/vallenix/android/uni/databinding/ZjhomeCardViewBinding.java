/*
 * Binds the zjhome_card_view layout, whose root is a ZJLinearLayout, to thirty-one final view
 * fields. These cover the banner and its container, the menu pager with its dot indicator, and the
 * study-day, study-today, prediction and barrier groups. The inflate overloads inflate the layout
 * and then delegate to bind. bind casts the root and looks up each child by id in a fixed order.
 * The first absent id raises an exception, so every field of a returned instance is non-null. The
 * root appears twice, as rootView and cardRoot.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.home.ti.banner.DotsIndicator;
import com.vallenix.android.home.ti.banner.ImageCycleView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjvideo.widget.ZJLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class ZjhomeCardViewBinding implements ViewBinding2 {
  /**
   * Returned by getRoot; holds the same object as cardRoot.
   */
  @NonNull
  public final ZJLinearLayout rootView;

  @NonNull
  public final ImageCycleView banner;

  @NonNull
  public final CardView bannerContainer;

  /**
   * bind fills this with the cast root view itself, not with a child found by id.
   */
  @NonNull
  public final ZJLinearLayout cardRoot;

  @NonNull
  public final DotsIndicator menuIndicator;

  @NonNull
  public final ViewPager menuPager;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final FrameLayout middleGroup;

  @NonNull
  public final TextView mindContent;

  /**
   * Declared as a plain View and found without a cast, so any view type under this id is accepted;
   * the same holds for studyDaysArea and todayArea.
   */
  @NonNull
  public final View preArea;

  @NonNull
  public final ConstraintLayout predictGroup;

  @NonNull
  public final TextView scoreLabel1;

  @NonNull
  public final TextView scoreLabel2;

  @NonNull
  public final TextView scorePre;

  @NonNull
  public final TextView studyDays;

  @NonNull
  public final View studyDaysArea;

  @NonNull
  public final ImageView studyDaysArrowRight;

  @NonNull
  public final ConstraintLayout studyDaysGroup;

  @NonNull
  public final TextView studyDaysLabel;

  @NonNull
  public final TextView studyPreLabel;

  @NonNull
  public final TextView studyTime;

  @NonNull
  public final TextView studyToday;

  @NonNull
  public final ImageView studyTodayArrowRight;

  @NonNull
  public final ConstraintLayout studyTodayGroup;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TextView tikuExercise;

  @NonNull
  public final View todayArea;

  @NonNull
  public final TextView zjBarrier;

  @NonNull
  public final SVGAImageView zjBarrierAnim;

  /**
   * The argument order here must match the order used in bind; several adjacent parameters share a
   * type, so a swap would still compile but bind the wrong views.
   */
  public ZjhomeCardViewBinding(@NonNull ZJLinearLayout rootView, @NonNull ImageCycleView banner,
      @NonNull CardView bannerContainer, @NonNull ZJLinearLayout cardRoot,
      @NonNull DotsIndicator menuIndicator, @NonNull ViewPager menuPager,
      @NonNull ImageView arrowRight, @NonNull TextView cardLabel, @NonNull TextView dayLabel,
      @NonNull FrameLayout middleGroup, @NonNull TextView mindContent, @NonNull View preArea,
      @NonNull ConstraintLayout predictGroup, @NonNull TextView scoreLabel1,
      @NonNull TextView scoreLabel2, @NonNull TextView scorePre, @NonNull TextView studyDays,
      @NonNull View studyDaysArea, @NonNull ImageView studyDaysArrowRight,
      @NonNull ConstraintLayout studyDaysGroup, @NonNull TextView studyDaysLabel,
      @NonNull TextView studyPreLabel, @NonNull TextView studyTime, @NonNull TextView studyToday,
      @NonNull ImageView studyTodayArrowRight, @NonNull ConstraintLayout studyTodayGroup,
      @NonNull ConstraintLayout tabContainer, @NonNull TextView tikuExercise,
      @NonNull View todayArea, @NonNull TextView zjBarrier, @NonNull SVGAImageView zjBarrierAnim) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.cardRoot = cardRoot;
    this.menuIndicator = menuIndicator;
    this.menuPager = menuPager;
    this.arrowRight = arrowRight;
    this.cardLabel = cardLabel;
    this.dayLabel = dayLabel;
    this.middleGroup = middleGroup;
    this.mindContent = mindContent;
    this.preArea = preArea;
    this.predictGroup = predictGroup;
    this.scoreLabel1 = scoreLabel1;
    this.scoreLabel2 = scoreLabel2;
    this.scorePre = scorePre;
    this.studyDays = studyDays;
    this.studyDaysArea = studyDaysArea;
    this.studyDaysArrowRight = studyDaysArrowRight;
    this.studyDaysGroup = studyDaysGroup;
    this.studyDaysLabel = studyDaysLabel;
    this.studyPreLabel = studyPreLabel;
    this.studyTime = studyTime;
    this.studyToday = studyToday;
    this.studyTodayArrowRight = studyTodayArrowRight;
    this.studyTodayGroup = studyTodayGroup;
    this.tabContainer = tabContainer;
    this.tikuExercise = tikuExercise;
    this.todayArea = todayArea;
    this.zjBarrier = zjBarrier;
    this.zjBarrierAnim = zjBarrierAnim;
  }

  @Override
  @NonNull
  public ZJLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjhomeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjhomeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-derived LayoutParams,
    // while inflate still returns the card root rather than the parent.
    View root = inflater.inflate(R.layout.zjhome_card_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjhomeCardViewBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block and falls through to the throw
    // below, with id naming the missing view.
    missingId: {
      // The field name differs from the resource name; this field is filled from home_banner.
      id = R.id.home_banner;
      ImageCycleView banner = (ImageCycleView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.homeBannerContainer;
      CardView bannerContainer = (CardView) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a ZJLinearLayout throws
      // ClassCastException only after home_banner and homeBannerContainer have been found.
      ZJLinearLayout cardRoot = (ZJLinearLayout) rootView;

      // The indicator and the view pager are looked up separately; bind does not connect them to
      // each other.
      id = R.id.home_card_menu_indicator;
      DotsIndicator menuIndicator = (DotsIndicator) rootView.findViewById(id);
      if (menuIndicator == null) {
        break missingId;
      }

      id = R.id.home_card_menu_view_pager;
      ViewPager menuPager = (ViewPager) rootView.findViewById(id);
      if (menuPager == null) {
        break missingId;
      }

      id = R.id.viewArrowRight;
      ImageView arrowRight = (ImageView) rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.viewCardLabel;
      TextView cardLabel = (TextView) rootView.findViewById(id);
      if (cardLabel == null) {
        break missingId;
      }

      // The resource named viewDayLabel2 is what fills the dayLabel field.
      id = R.id.viewDayLabel2;
      TextView dayLabel = (TextView) rootView.findViewById(id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.viewMiddleGroup;
      FrameLayout middleGroup = (FrameLayout) rootView.findViewById(id);
      if (middleGroup == null) {
        break missingId;
      }

      id = R.id.viewMindContent;
      TextView mindContent = (TextView) rootView.findViewById(id);
      if (mindContent == null) {
        break missingId;
      }

      id = R.id.viewPreArea;
      View preArea = rootView.findViewById(id);
      if (preArea == null) {
        break missingId;
      }

      id = R.id.viewPredictGroup;
      ConstraintLayout predictGroup = (ConstraintLayout) rootView.findViewById(id);
      if (predictGroup == null) {
        break missingId;
      }

      // The resource name is spelled viewScoreLabe1; it fills scoreLabel1, while scoreLabel2 comes
      // from viewScoreLabel2.
      id = R.id.viewScoreLabe1;
      TextView scoreLabel1 = (TextView) rootView.findViewById(id);
      if (scoreLabel1 == null) {
        break missingId;
      }

      id = R.id.viewScoreLabel2;
      TextView scoreLabel2 = (TextView) rootView.findViewById(id);
      if (scoreLabel2 == null) {
        break missingId;
      }

      id = R.id.viewScorePre;
      TextView scorePre = (TextView) rootView.findViewById(id);
      if (scorePre == null) {
        break missingId;
      }

      id = R.id.viewStudyDays;
      TextView studyDays = (TextView) rootView.findViewById(id);
      if (studyDays == null) {
        break missingId;
      }

      id = R.id.viewStudyDaysArea;
      View studyDaysArea = rootView.findViewById(id);
      if (studyDaysArea == null) {
        break missingId;
      }

      id = R.id.viewStudyDaysArrowRight;
      ImageView studyDaysArrowRight = (ImageView) rootView.findViewById(id);
      if (studyDaysArrowRight == null) {
        break missingId;
      }

      id = R.id.viewStudyDaysGroup;
      ConstraintLayout studyDaysGroup = (ConstraintLayout) rootView.findViewById(id);
      if (studyDaysGroup == null) {
        break missingId;
      }

      id = R.id.viewStudyDaysLabel;
      TextView studyDaysLabel = (TextView) rootView.findViewById(id);
      if (studyDaysLabel == null) {
        break missingId;
      }

      id = R.id.viewStudyPreLabel;
      TextView studyPreLabel = (TextView) rootView.findViewById(id);
      if (studyPreLabel == null) {
        break missingId;
      }

      id = R.id.viewStudyTime;
      TextView studyTime = (TextView) rootView.findViewById(id);
      if (studyTime == null) {
        break missingId;
      }

      id = R.id.viewStudyToday;
      TextView studyToday = (TextView) rootView.findViewById(id);
      if (studyToday == null) {
        break missingId;
      }

      id = R.id.viewStudyTodayArrowRight;
      ImageView studyTodayArrowRight = (ImageView) rootView.findViewById(id);
      if (studyTodayArrowRight == null) {
        break missingId;
      }

      id = R.id.viewStudyTodayGroup;
      ConstraintLayout studyTodayGroup = (ConstraintLayout) rootView.findViewById(id);
      if (studyTodayGroup == null) {
        break missingId;
      }

      id = R.id.viewTabContainer;
      ConstraintLayout tabContainer = (ConstraintLayout) rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.viewTiKuExercise;
      TextView tikuExercise = (TextView) rootView.findViewById(id);
      if (tikuExercise == null) {
        break missingId;
      }

      id = R.id.viewTodayArea;
      View todayArea = rootView.findViewById(id);
      if (todayArea == null) {
        break missingId;
      }

      id = R.id.viewZJBarrier;
      TextView zjBarrier = (TextView) rootView.findViewById(id);
      if (zjBarrier == null) {
        break missingId;
      }

      // The last lookup; reaching the return means all twenty-nine id lookups found a view.
      id = R.id.viewZJBarrierAni;
      SVGAImageView zjBarrierAnim = (SVGAImageView) rootView.findViewById(id);
      if (zjBarrierAnim == null) {
        break missingId;
      }

      // cardRoot is passed for both the rootView and cardRoot parameters, so both fields refer to
      // the root.
      return new ZjhomeCardViewBinding(cardRoot, banner, bannerContainer,
          cardRoot, menuIndicator, menuPager, arrowRight, cardLabel, dayLabel, middleGroup,
          mindContent, preArea, predictGroup, scoreLabel1, scoreLabel2, scorePre, studyDays,
          studyDaysArea, studyDaysArrowRight, studyDaysGroup, studyDaysLabel, studyPreLabel,
          studyTime, studyToday, studyTodayArrowRight, studyTodayGroup, tabContainer, tikuExercise,
          todayArea, zjBarrier, zjBarrierAnim);
    }
    // For example, if home_banner exists but homeBannerContainer does not, id is
    // R.id.homeBannerContainer and the message ends in ":id/homeBannerContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
