/*
 * Holds typed references to the eleven required views of layout zjmkds_fragment_report, under a
 * ConstraintLayout root. These are a SeriesLinearView graph, a history item container, several
 * history-label parts, a load-failure container and legend views. Both inflate overloads inflate
 * without letting the inflater attach, add the root to a parent only when asked, and then call
 * bind. bind checks every id in a fixed order and returns a binding only when all eleven are
 * found; otherwise it throws NullPointerException naming the first missing id.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.gwy.mkds.history.SeriesLinearView;
import com.vallenix.android.module.zhaojiao.zjmkds.R;

import unnamed.ViewBinding2;

public final class ZjmkdsFragmentReportBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id history_graph.
   */
  @NonNull
  public final SeriesLinearView historyGraph;

  /**
   * Bound from id history_item_container.
   */
  @NonNull
  public final FrameLayout historyItemContainer;

  @NonNull
  public final ImageView historyLabelBg;

  @NonNull
  public final ImageView historyLabelExpandIcon;

  @NonNull
  public final View historyLabelLeft;

  @NonNull
  public final View historyLabelRight;

  @NonNull
  public final TextView historyLabelText;

  /**
   * Bound from id load_fail_container.
   */
  @NonNull
  public final FrameLayout loadFailContainer;

  @NonNull
  public final TextView tipAvgText;

  /**
   * Bound from id tip_mine_color. It is a plain View, not a TextView.
   */
  @NonNull
  public final View tipMineColor;

  @NonNull
  public final TextView tipMineText;

  /**
   * Assigns each argument to the field of the same name without null checks. bind is the only path
   * shown that guarantees every view exists.
   */
  public ZjmkdsFragmentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeriesLinearView historyGraph, @NonNull FrameLayout historyItemContainer,
      @NonNull ImageView historyLabelBg, @NonNull ImageView historyLabelExpandIcon,
      @NonNull View historyLabelLeft, @NonNull View historyLabelRight,
      @NonNull TextView historyLabelText, @NonNull FrameLayout loadFailContainer,
      @NonNull TextView tipAvgText, @NonNull View tipMineColor, @NonNull TextView tipMineText) {
    this.rootView = rootView;
    this.historyGraph = historyGraph;
    this.historyItemContainer = historyItemContainer;
    this.historyLabelBg = historyLabelBg;
    this.historyLabelExpandIcon = historyLabelExpandIcon;
    this.historyLabelLeft = historyLabelLeft;
    this.historyLabelRight = historyLabelRight;
    this.historyLabelText = historyLabelText;
    this.loadFailContainer = loadFailContainer;
    this.tipAvgText = tipAvgText;
    this.tipMineColor = tipMineColor;
    this.tipMineText = tipMineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmkdsFragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmkdsFragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true with a null parent,
    // the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.zjmkds_fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmkdsFragmentReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss, so a layout missing both history_graph
    // and tip_mine_text reports history_graph.
    missingId: {
      id = R.id.history_graph;
      SeriesLinearView historyGraph = rootView.findViewById(id);
      if (historyGraph == null) {
        break missingId;
      }

      id = R.id.history_item_container;
      FrameLayout historyItemContainer = rootView.findViewById(id);
      if (historyItemContainer == null) {
        break missingId;
      }

      id = R.id.history_label_bg;
      ImageView historyLabelBg = rootView.findViewById(id);
      if (historyLabelBg == null) {
        break missingId;
      }

      id = R.id.history_label_expand_icon;
      ImageView historyLabelExpandIcon = rootView.findViewById(id);
      if (historyLabelExpandIcon == null) {
        break missingId;
      }

      id = R.id.history_label_left;
      View historyLabelLeft = rootView.findViewById(id);
      if (historyLabelLeft == null) {
        break missingId;
      }

      id = R.id.history_label_right;
      View historyLabelRight = rootView.findViewById(id);
      if (historyLabelRight == null) {
        break missingId;
      }

      id = R.id.history_label_text;
      TextView historyLabelText = rootView.findViewById(id);
      if (historyLabelText == null) {
        break missingId;
      }

      id = R.id.load_fail_container;
      FrameLayout loadFailContainer = rootView.findViewById(id);
      if (loadFailContainer == null) {
        break missingId;
      }

      id = R.id.tip_avg_text;
      TextView tipAvgText = rootView.findViewById(id);
      if (tipAvgText == null) {
        break missingId;
      }

      id = R.id.tip_mine_color;
      View tipMineColor = rootView.findViewById(id);
      if (tipMineColor == null) {
        break missingId;
      }

      id = R.id.tip_mine_text;
      TextView tipMineText = rootView.findViewById(id);
      if (tipMineText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ZjmkdsFragmentReportBinding((ConstraintLayout) rootView, historyGraph,
          historyItemContainer, historyLabelBg, historyLabelExpandIcon, historyLabelLeft,
          historyLabelRight, historyLabelText, loadFailContainer, tipAvgText, tipMineColor,
          tipMineText);
    }
    // The exception message carries the full resource name of the missing id, which lets it be
    // traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
