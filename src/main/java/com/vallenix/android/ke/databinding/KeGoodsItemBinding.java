/*
 * Wraps the views of the ke_goods_item layout under a ShadowLayout root: three avatar images, a
 * ConstraintLayout content container, text for price, sale, subtitle, title and trial, and a tag
 * flow layout. inflate builds the tree and calls bind on its root. bind finds every child by ID
 * and only then calls the constructor, so a binding never has a null field. getRoot gives back the
 * ShadowLayout for placing the item in a parent.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.ke.R;
import com.vallenix.android.ui.FbFlowLayout;
import com.lihang.ShadowLayout;

import unnamed.ViewBinding2;

public final class KeGoodsItemBinding implements ViewBinding2 {
  /**
   * The top-level view of the item, cast from the inflated root in bind.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView priceInfo;

  @NonNull
  public final TextView saleInfo;

  @NonNull
  public final TextView subtitle;

  /**
   * Tags live in an FbFlowLayout, so the view with ID tags must be of that class or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final FbFlowLayout tags;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trial;

  public KeGoodsItemBinding(@NonNull ShadowLayout rootView, @NonNull ImageView avatar1,
      @NonNull ImageView avatar2, @NonNull ImageView avatar3,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView priceInfo,
      @NonNull TextView saleInfo, @NonNull TextView subtitle, @NonNull FbFlowLayout tags,
      @NonNull TextView title, @NonNull TextView trial) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.contentContainer = contentContainer;
    this.priceInfo = priceInfo;
    this.saleInfo = saleInfo;
    this.subtitle = subtitle;
    this.tags = tags;
    this.title = title;
    this.trial = trial;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root's layout attributes are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it, while attaching is left to the
    // check below; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ke_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in declaration order, from avatar1 through trial, each setting id first so
    // that a break reports the view that was not found. A ConstraintLayout is required only for
    // content_container.
    missingId: {
      id = R.id.avatar1;
      ImageView avatar1 = rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = rootView.findViewById(id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.price_info;
      TextView priceInfo = rootView.findViewById(id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.sale_info;
      TextView saleInfo = rootView.findViewById(id);
      if (saleInfo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tags;
      FbFlowLayout tags = rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trial;
      TextView trial = rootView.findViewById(id);
      if (trial == null) {
        break missingId;
      }

      // The root must be a ShadowLayout for this cast to succeed.
      return new KeGoodsItemBinding((ShadowLayout) rootView, avatar1, avatar2, avatar3,
          contentContainer, priceInfo, saleInfo, subtitle, tags, title, trial);
    }
    // The last value written to id is the failed ID, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
