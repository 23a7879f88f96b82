package com.vallenix.android.uni.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjhome.keypoint.HomeCapacityProgress;

import unnamed.ViewBinding2;

/**
 * Holds the views of a list item layout. There are no inflate methods, so callers inflate the item
 * themselves and pass its root to bind.
 */
public final class AdapterSubjectItemBinding implements ViewBinding2 {
  /**
   * Typed as plain View, so bind accepts any root layout class and performs no cast on it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final HomeCapacityProgress capacityProgress;

  @NonNull
  public final LinearLayout containerCapacity;

  @NonNull
  public final TextView continuePractise;

  @NonNull
  public final View divider;

  @NonNull
  public final View hashDivider;

  @NonNull
  public final TextView noQuestionLabel;

  @NonNull
  public final LinearLayout practiceSignContainer;

  @NonNull
  public final TextView textAnswerCount;

  @NonNull
  public final TextView textChoiceOnly;

  @NonNull
  public final TextView textGiantQuestionCount;

  @NonNull
  public final TextView textGiantsOnly;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView treeLevelIndicator;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final ConstraintLayout viewIndicatorContainer;

  @NonNull
  public final View viewTopLine;

  /**
   * The parameter order must match the argument order used in bind. Many neighbouring parameters
   * share a type, for example the five TextViews from textAnswerCount to textTitle, so a swap
   * still compiles and silently binds the wrong view.
   */
  public AdapterSubjectItemBinding(@NonNull View rootView,
      @NonNull HomeCapacityProgress capacityProgress, @NonNull LinearLayout containerCapacity,
      @NonNull TextView continuePractise, @NonNull View divider, @NonNull View hashDivider,
      @NonNull TextView noQuestionLabel, @NonNull LinearLayout practiceSignContainer,
      @NonNull TextView textAnswerCount, @NonNull TextView textChoiceOnly,
      @NonNull TextView textGiantQuestionCount, @NonNull TextView textGiantsOnly,
      @NonNull TextView textTitle, @NonNull ImageView treeLevelIndicator,
      @NonNull View viewBottomLine, @NonNull ConstraintLayout viewIndicatorContainer,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.capacityProgress = capacityProgress;
    this.containerCapacity = containerCapacity;
    this.continuePractise = continuePractise;
    this.divider = divider;
    this.hashDivider = hashDivider;
    this.noQuestionLabel = noQuestionLabel;
    this.practiceSignContainer = practiceSignContainer;
    this.textAnswerCount = textAnswerCount;
    this.textChoiceOnly = textChoiceOnly;
    this.textGiantQuestionCount = textGiantQuestionCount;
    this.textGiantsOnly = textGiantsOnly;
    this.textTitle = textTitle;
    this.treeLevelIndicator = treeLevelIndicator;
    this.viewBottomLine = viewBottomLine;
    this.viewIndicatorContainer = viewIndicatorContainer;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up 16 child views in field order. The first missing one is reported as a
   * NullPointerException naming its resource, and no partially built binding is ever returned.
   */
  @NonNull
  public static AdapterSubjectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.capacity_progress;
      // findViewById searches the root and all its descendants, so a matching id nested anywhere
      // inside the item counts.
      HomeCapacityProgress capacityProgress = rootView.findViewById(id);
      if (capacityProgress == null) {
        break missingId;
      }

      id = R.id.container_capacity;
      LinearLayout containerCapacity = rootView.findViewById(id);
      if (containerCapacity == null) {
        break missingId;
      }

      id = R.id.continue_practise;
      TextView continuePractise = rootView.findViewById(id);
      if (continuePractise == null) {
        break missingId;
      }

      // This id is taken from another library's R class rather than com.vallenix.android.kuaiji.R.
      // The lookup succeeds only while the layout's divider carries that same id value.
      id = com.huawei.updatesdk.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hash_divider;
      View hashDivider = rootView.findViewById(id);
      if (hashDivider == null) {
        break missingId;
      }

      id = R.id.no_question_label;
      TextView noQuestionLabel = rootView.findViewById(id);
      if (noQuestionLabel == null) {
        break missingId;
      }

      id = R.id.practice_sign_container;
      LinearLayout practiceSignContainer = rootView.findViewById(id);
      if (practiceSignContainer == null) {
        break missingId;
      }

      id = R.id.text_answer_count;
      TextView textAnswerCount = rootView.findViewById(id);
      if (textAnswerCount == null) {
        break missingId;
      }

      id = R.id.text_choice_only;
      TextView textChoiceOnly = rootView.findViewById(id);
      if (textChoiceOnly == null) {
        break missingId;
      }

      id = R.id.text_giant_question_count;
      TextView textGiantQuestionCount = rootView.findViewById(id);
      if (textGiantQuestionCount == null) {
        break missingId;
      }

      id = R.id.text_giants_only;
      TextView textGiantsOnly = rootView.findViewById(id);
      if (textGiantsOnly == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tree_level_indicator;
      ImageView treeLevelIndicator = rootView.findViewById(id);
      if (treeLevelIndicator == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.viewIndicatorContainer;
      ConstraintLayout viewIndicatorContainer = rootView.findViewById(id);
      if (viewIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new AdapterSubjectItemBinding(rootView, capacityProgress, containerCapacity,
          continuePractise, divider, hashDivider, noQuestionLabel, practiceSignContainer,
          textAnswerCount, textChoiceOnly, textGiantQuestionCount, textGiantsOnly, textTitle,
          treeLevelIndicator, viewBottomLine, viewIndicatorContainer, viewTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
