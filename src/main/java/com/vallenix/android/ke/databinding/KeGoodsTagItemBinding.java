/*
 * Wraps the ke_goods_tag_item layout, whose root is itself a single TextView, so the binding holds
 * only that view. inflate builds it and bind casts the root, with no child lookups.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

public final class KeGoodsTagItemBinding implements ViewBinding2 {
  @NonNull
  public final TextView rootView;

  /**
   * Stores the root as given; all views of this layout are the root.
   */
  public KeGoodsTagItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeGoodsTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeGoodsTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ke_goods_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws NullPointerException naming rootView. A root that is not a TextView fails
   * the cast with ClassCastException.
   */
  @NonNull
  public static KeGoodsTagItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KeGoodsTagItemBinding((TextView) rootView);
  }
}
