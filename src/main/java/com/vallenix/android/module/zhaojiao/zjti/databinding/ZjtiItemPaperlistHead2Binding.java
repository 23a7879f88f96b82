/*
 * Binds the second paper list header, a ConstraintLayout holding one RecyclerView;
 * ZjtiActivityPaperlistBinding binds its included header view through bind.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiItemPaperlistHead2Binding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView viewYearList;

  public ZjtiItemPaperlistHead2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView viewYearList) {
    this.rootView = rootView;
    this.viewYearList = viewYearList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjtiItemPaperlistHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjtiItemPaperlistHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the root is added below only when attachToParent is
    // true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.zjti_item_paperlist_head2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjtiItemPaperlistHead2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // viewYearList is the only lookup, so a missing year list is the only way to break out.
    missingId: {
      id = R.id.viewYearList;
      RecyclerView viewYearList = rootView.findViewById(id);
      if (viewYearList == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout or the cast throws.
      return new ZjtiItemPaperlistHead2Binding((ConstraintLayout) rootView, viewYearList);
    }
    // The resource name is the one for viewYearList, the only id this block sets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
