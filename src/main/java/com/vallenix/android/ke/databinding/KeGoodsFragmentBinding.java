/*
 * Wraps the views of the ke_goods_fragment layout so callers can reach them without their own
 * lookups. The inflate methods build the view tree from that layout and pass its root to bind.
 * bind finds the pull-down refresh layout, the recycler view and the tab shade view by ID and
 * stores them, with the root, in final fields. The constructor only stores what it is given, so
 * instances should come from inflate or bind, and getRoot hands the tree to its host.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.R;
import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;

import unnamed.ViewBinding2;

public final class KeGoodsFragmentBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PullDownRefreshLayout pullDownRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View tabShade;

  public KeGoodsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullDownRefreshLayout pullDownRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull View tabShade) {
    this.rootView = rootView;
    this.pullDownRefreshLayout = pullDownRefreshLayout;
    this.recyclerView = recyclerView;
    this.tabShade = tabShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can turn the root's layout attributes into layout
    // params for it, but attaching is done by hand just below. With attachToParent true the parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ke_goods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeGoodsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id naming the first
    // view not found, in the order pull_down_refresh_layout, recycler_view, tab_shade.
    missingId: {
      id = R.id.pull_down_refresh_layout;
      PullDownRefreshLayout pullDownRefreshLayout = rootView.findViewById(id);
      if (pullDownRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_shade;
      View tabShade = rootView.findViewById(id);
      if (tabShade == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new KeGoodsFragmentBinding((ConstraintLayout) rootView, pullDownRefreshLayout,
          recyclerView, tabShade);
    }
    // Turns the numeric ID left by the failed step into its resource name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
