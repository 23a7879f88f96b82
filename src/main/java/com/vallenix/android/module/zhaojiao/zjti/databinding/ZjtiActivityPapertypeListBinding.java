/*
 * Binds the paper type list screen: a ConstraintLayout root with a back image, a RecyclerView, a
 * title, a top bar and an included no-data block. bind finds five views in order and wraps the
 * no-data view in its own binding. It throws naming the first id it cannot find, and both inflate
 * overloads return through bind.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiActivityPapertypeListBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final RecyclerView viewContent;

  @NonNull
  public final ZjtiItemNodataBinding noDataContainer;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final ConstraintLayout viewTop;

  public ZjtiActivityPapertypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewBack, @NonNull RecyclerView viewContent,
      @NonNull ZjtiItemNodataBinding noDataContainer, @NonNull TextView viewTitle,
      @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.viewBack = viewBack;
    this.viewContent = viewContent;
    this.noDataContainer = noDataContainer;
    this.viewTitle = viewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjtiActivityPapertypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjtiActivityPapertypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.zjti_activity_papertype_list, parent, false);
    // A true value with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjtiActivityPapertypeListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The first null lookup leaves the block, and the later views are not searched.
    missingId: {
      id = R.id.viewBack;
      ImageView viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RecyclerView viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewNoDataContainer;
      View viewNoDataContainer = rootView.findViewById(id);
      if (viewNoDataContainer == null) {
        break missingId;
      }
      // ZjtiItemNodataBinding.bind checks viewNoData and viewNoDataLabel inside the included view
      // and throws its own error if either is missing.
      ZjtiItemNodataBinding noDataContainer = ZjtiItemNodataBinding.bind(viewNoDataContainer);

      id = R.id.viewTitle;
      TextView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ConstraintLayout viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ZjtiActivityPapertypeListBinding((ConstraintLayout) rootView, viewBack,
          viewContent, noDataContainer, viewTitle, viewTop);
    }
    // Runs only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
