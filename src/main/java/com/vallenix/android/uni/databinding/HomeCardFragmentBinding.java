/*
 * Binds the home_card_fragment layout: a RelativeLayout root with a progress bar, a loading text
 * and a TreeViewList. inflate builds the layout and passes its root to bind. bind looks up the
 * three children by ID in order and throws a NullPointerException naming the first missing one.
 * Otherwise it returns them with the root in a new instance.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.treeview.TreeViewList;

import unnamed.ViewBinding2;

public final class HomeCardFragmentBinding implements ViewBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TreeViewList treeView;

  public HomeCardFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull TreeViewList treeView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.treeView = treeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Each ID is assigned to id before its lookup, so after a break id names exactly the view
      // that was absent.
      id = R.id.loading_progress;
      ProgressBar loadingProgress = view.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = view.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // The field is treeView but the layout ID is ti_home_tree_view, so the XML must use that ID
      // and declare a TreeViewList or subclass, or the lookup fails.
      id = R.id.ti_home_tree_view;
      TreeViewList treeView = view.findViewById(id);
      if (treeView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new HomeCardFragmentBinding((RelativeLayout) view, loadingProgress, loadingText,
          treeView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added below only on request; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
