package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.vallenix.android.app.ui.chart.ArcProgressView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjreport.widget.ZJChartView;
import com.vallenix.android.module.home.zj.zjreport.widget.ZJRadarChartView;

import unnamed.ViewBinding2;

/**
 * Holds the 35 views of R.layout.app_activity_zj_user_report. bind fills every field or throws, so
 * code using the binding needs no null checks on them.
 */
public final class AppActivityZjUserReportBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZJRadarChartView radarChartView;

  @NonNull
  public final TextView score;

  @NonNull
  public final ArcProgressView scoreChartView;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView totalScore;

  @NonNull
  public final ConstraintLayout viewAnalysisContainer;

  @NonNull
  public final ImageView viewAnalysisIcon;

  @NonNull
  public final TextView viewAnswerLabel;

  @NonNull
  public final TextView viewAnswerNum;

  @NonNull
  public final ImageView viewAvarageIcon;

  @NonNull
  public final TextView viewAvarageLabel;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final ImageView viewBackOri;

  @NonNull
  public final NestedScrollView viewContainer;

  @NonNull
  public final ImageView viewCorrectAvarageIcon;

  @NonNull
  public final TextView viewCorrectAvarageLabel;

  @NonNull
  public final ConstraintLayout viewCorrectContainer;

  @NonNull
  public final ZJChartView viewCorrectCountChart;

  @NonNull
  public final TextView viewCorrectDataMineLabel;

  @NonNull
  public final TextView viewCorrectSevenLabel;

  @NonNull
  public final TextView viewDataMineLabel;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView viewQuesAvarageIcon;

  @NonNull
  public final TextView viewQuesAvarageLabel;

  @NonNull
  public final TextView viewQuesDataMineLabel;

  @NonNull
  public final TextView viewQuesSevenLabel;

  @NonNull
  public final ConstraintLayout viewQuestionContainer;

  @NonNull
  public final ZJChartView viewQuestionCountChart;

  @NonNull
  public final ImageView viewQuestionIcon;

  @NonNull
  public final TextView viewRank;

  @NonNull
  public final TextView viewScoreMax;

  @NonNull
  public final ConstraintLayout viewScorePanelContainer;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final View viewVerticalLine1;

  @NonNull
  public final View viewVerticalLine2;

  /**
   * The parameter order must match the argument order in bind exactly. Neighbours often share a
   * type (score and totalScore are both TextView, viewBack and viewBackOri are both ImageView), so
   * a swap compiles and silently binds the wrong view.
   */
  public AppActivityZjUserReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZJRadarChartView radarChartView, @NonNull TextView score,
      @NonNull ArcProgressView scoreChartView, @NonNull ConstraintLayout topContainer,
      @NonNull TextView totalScore, @NonNull ConstraintLayout viewAnalysisContainer,
      @NonNull ImageView viewAnalysisIcon, @NonNull TextView viewAnswerLabel,
      @NonNull TextView viewAnswerNum, @NonNull ImageView viewAvarageIcon,
      @NonNull TextView viewAvarageLabel, @NonNull ImageView viewBack, @NonNull ImageView viewBackOri,
      @NonNull NestedScrollView viewContainer, @NonNull ImageView viewCorrectAvarageIcon,
      @NonNull TextView viewCorrectAvarageLabel, @NonNull ConstraintLayout viewCorrectContainer,
      @NonNull ZJChartView viewCorrectCountChart, @NonNull TextView viewCorrectDataMineLabel,
      @NonNull TextView viewCorrectSevenLabel, @NonNull TextView viewDataMineLabel,
      @NonNull View viewDivider, @NonNull ImageView viewQuesAvarageIcon,
      @NonNull TextView viewQuesAvarageLabel, @NonNull TextView viewQuesDataMineLabel,
      @NonNull TextView viewQuesSevenLabel, @NonNull ConstraintLayout viewQuestionContainer,
      @NonNull ZJChartView viewQuestionCountChart, @NonNull ImageView viewQuestionIcon,
      @NonNull TextView viewRank, @NonNull TextView viewScoreMax,
      @NonNull ConstraintLayout viewScorePanelContainer, @NonNull TextView viewTitle,
      @NonNull View viewVerticalLine1, @NonNull View viewVerticalLine2) {
    this.rootView = rootView;
    this.radarChartView = radarChartView;
    this.score = score;
    this.scoreChartView = scoreChartView;
    this.topContainer = topContainer;
    this.totalScore = totalScore;
    this.viewAnalysisContainer = viewAnalysisContainer;
    this.viewAnalysisIcon = viewAnalysisIcon;
    this.viewAnswerLabel = viewAnswerLabel;
    this.viewAnswerNum = viewAnswerNum;
    this.viewAvarageIcon = viewAvarageIcon;
    this.viewAvarageLabel = viewAvarageLabel;
    this.viewBack = viewBack;
    this.viewBackOri = viewBackOri;
    this.viewContainer = viewContainer;
    this.viewCorrectAvarageIcon = viewCorrectAvarageIcon;
    this.viewCorrectAvarageLabel = viewCorrectAvarageLabel;
    this.viewCorrectContainer = viewCorrectContainer;
    this.viewCorrectCountChart = viewCorrectCountChart;
    this.viewCorrectDataMineLabel = viewCorrectDataMineLabel;
    this.viewCorrectSevenLabel = viewCorrectSevenLabel;
    this.viewDataMineLabel = viewDataMineLabel;
    this.viewDivider = viewDivider;
    this.viewQuesAvarageIcon = viewQuesAvarageIcon;
    this.viewQuesAvarageLabel = viewQuesAvarageLabel;
    this.viewQuesDataMineLabel = viewQuesDataMineLabel;
    this.viewQuesSevenLabel = viewQuesSevenLabel;
    this.viewQuestionContainer = viewQuestionContainer;
    this.viewQuestionCountChart = viewQuestionCountChart;
    this.viewQuestionIcon = viewQuestionIcon;
    this.viewRank = viewRank;
    this.viewScoreMax = viewScoreMax;
    this.viewScorePanelContainer = viewScorePanelContainer;
    this.viewTitle = viewTitle;
    this.viewVerticalLine1 = viewVerticalLine1;
    this.viewVerticalLine2 = viewVerticalLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied and the view is not attached
   * anywhere.
   */
  @NonNull
  public static AppActivityZjUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityZjUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params, because attachToRoot
    // is false. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.app_activity_zj_user_report, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityZjUserReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break, id holds exactly the view that
    // failed. Moving an assignment below its findViewById would report the previous view's name
    // instead.
    missingId: {
      // Lookup order follows the fields. If several views are missing, only the first in this
      // order is named; for example, a layout lacking both score and viewTitle reports score.
      id = R.id.radar_chart_view;
      ZJRadarChartView radarChartView = rootView.findViewById(id);
      if (radarChartView == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_chart_view;
      // findViewById is generic, so a view of the wrong class under this id fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      ArcProgressView scoreChartView = rootView.findViewById(id);
      if (scoreChartView == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.total_score;
      TextView totalScore = rootView.findViewById(id);
      if (totalScore == null) {
        break missingId;
      }

      id = R.id.viewAnalysisContainer;
      ConstraintLayout viewAnalysisContainer = rootView.findViewById(id);
      if (viewAnalysisContainer == null) {
        break missingId;
      }

      id = R.id.viewAnalysisIcon;
      ImageView viewAnalysisIcon = rootView.findViewById(id);
      if (viewAnalysisIcon == null) {
        break missingId;
      }

      id = R.id.viewAnswerLabel;
      TextView viewAnswerLabel = rootView.findViewById(id);
      if (viewAnswerLabel == null) {
        break missingId;
      }

      id = R.id.viewAnswerNum;
      TextView viewAnswerNum = rootView.findViewById(id);
      if (viewAnswerNum == null) {
        break missingId;
      }

      id = R.id.viewAvarageIcon;
      ImageView viewAvarageIcon = rootView.findViewById(id);
      if (viewAvarageIcon == null) {
        break missingId;
      }

      id = R.id.viewAvarageLabel;
      TextView viewAvarageLabel = rootView.findViewById(id);
      if (viewAvarageLabel == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewBackOri;
      ImageView viewBackOri = rootView.findViewById(id);
      if (viewBackOri == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      NestedScrollView viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.viewCorrectAvarageIcon;
      ImageView viewCorrectAvarageIcon = rootView.findViewById(id);
      if (viewCorrectAvarageIcon == null) {
        break missingId;
      }

      id = R.id.viewCorrectAvarageLabel;
      TextView viewCorrectAvarageLabel = rootView.findViewById(id);
      if (viewCorrectAvarageLabel == null) {
        break missingId;
      }

      id = R.id.viewCorrectContainer;
      ConstraintLayout viewCorrectContainer = rootView.findViewById(id);
      if (viewCorrectContainer == null) {
        break missingId;
      }

      id = R.id.viewCorrectCountChart;
      ZJChartView viewCorrectCountChart = rootView.findViewById(id);
      if (viewCorrectCountChart == null) {
        break missingId;
      }

      id = R.id.viewCorrectDataMineLabel;
      TextView viewCorrectDataMineLabel = rootView.findViewById(id);
      if (viewCorrectDataMineLabel == null) {
        break missingId;
      }

      id = R.id.viewCorrectSevenLabel;
      TextView viewCorrectSevenLabel = rootView.findViewById(id);
      if (viewCorrectSevenLabel == null) {
        break missingId;
      }

      id = R.id.viewDataMineLabel;
      TextView viewDataMineLabel = rootView.findViewById(id);
      if (viewDataMineLabel == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewQuesAvarageIcon;
      ImageView viewQuesAvarageIcon = rootView.findViewById(id);
      if (viewQuesAvarageIcon == null) {
        break missingId;
      }

      id = R.id.viewQuesAvarageLabel;
      TextView viewQuesAvarageLabel = rootView.findViewById(id);
      if (viewQuesAvarageLabel == null) {
        break missingId;
      }

      id = R.id.viewQuesDataMineLabel;
      TextView viewQuesDataMineLabel = rootView.findViewById(id);
      if (viewQuesDataMineLabel == null) {
        break missingId;
      }

      id = R.id.viewQuesSevenLabel;
      TextView viewQuesSevenLabel = rootView.findViewById(id);
      if (viewQuesSevenLabel == null) {
        break missingId;
      }

      id = R.id.viewQuestionContainer;
      ConstraintLayout viewQuestionContainer = rootView.findViewById(id);
      if (viewQuestionContainer == null) {
        break missingId;
      }

      id = R.id.viewQuestionCountChart;
      ZJChartView viewQuestionCountChart = rootView.findViewById(id);
      if (viewQuestionCountChart == null) {
        break missingId;
      }

      id = R.id.viewQuestionIcon;
      ImageView viewQuestionIcon = rootView.findViewById(id);
      if (viewQuestionIcon == null) {
        break missingId;
      }

      id = R.id.viewRank;
      TextView viewRank = rootView.findViewById(id);
      if (viewRank == null) {
        break missingId;
      }

      id = R.id.viewScoreMax;
      TextView viewScoreMax = rootView.findViewById(id);
      if (viewScoreMax == null) {
        break missingId;
      }

      id = R.id.viewScorePanelContainer;
      ConstraintLayout viewScorePanelContainer = rootView.findViewById(id);
      if (viewScorePanelContainer == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewVerticalLine1;
      View viewVerticalLine1 = rootView.findViewById(id);
      if (viewVerticalLine1 == null) {
        break missingId;
      }

      id = R.id.viewVerticalLine2;
      View viewVerticalLine2 = rootView.findViewById(id);
      if (viewVerticalLine2 == null) {
        break missingId;
      }

      // The root is cast only after all 35 lookups pass. A root of the wrong class is therefore
      // reported as ClassCastException only when every child exists.
      return new AppActivityZjUserReportBinding((ConstraintLayout) rootView, radarChartView, score,
          scoreChartView, topContainer, totalScore, viewAnalysisContainer, viewAnalysisIcon,
          viewAnswerLabel, viewAnswerNum, viewAvarageIcon, viewAvarageLabel, viewBack, viewBackOri,
          viewContainer, viewCorrectAvarageIcon, viewCorrectAvarageLabel, viewCorrectContainer,
          viewCorrectCountChart, viewCorrectDataMineLabel, viewCorrectSevenLabel, viewDataMineLabel,
          viewDivider, viewQuesAvarageIcon, viewQuesAvarageLabel, viewQuesDataMineLabel, viewQuesSevenLabel,
          viewQuestionContainer, viewQuestionCountChart, viewQuestionIcon, viewRank, viewScoreMax,
          viewScorePanelContainer, viewTitle, viewVerticalLine1, viewVerticalLine2);
    }
    // getResourceName gives the "package:type/name" form of the id. It throws
    // Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
