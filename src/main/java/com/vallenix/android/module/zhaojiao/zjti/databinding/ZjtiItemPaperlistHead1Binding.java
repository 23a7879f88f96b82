/*
 * Binds the first paper list header, a ConstraintLayout that holds one TabLayout;
 * ZjtiActivityPaperlistBinding binds its included header view through bind.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjti.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.ViewBinding2;

public final class ZjtiItemPaperlistHead1Binding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout viewTab;

  public ZjtiItemPaperlistHead1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout viewTab) {
    this.rootView = rootView;
    this.viewTab = viewTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjtiItemPaperlistHead1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjtiItemPaperlistHead1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached while inflating; the parent receives the root only when attachToParent is true,
    // and it must then be non-null.
    View root = inflater.inflate(R.layout.zjti_item_paperlist_head1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjtiItemPaperlistHead1Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // viewTab is the only required child, so a missing tab layout is the only way into the error
    // path.
    missingId: {
      id = R.id.viewTab;
      TabLayout viewTab = rootView.findViewById(id);
      if (viewTab == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout or the cast throws.
      return new ZjtiItemPaperlistHead1Binding((ConstraintLayout) rootView, viewTab);
    }
    // The error names viewTab, because that is the only id this block sets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
