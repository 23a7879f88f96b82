/*
 * Binds the block_item_vertical layout, a LinearLayout root with an icon and a label. inflate
 * builds the layout and passes its root to bind. bind looks up both children by ID and throws a
 * NullPointerException naming the first missing one; otherwise it returns them with the root in a
 * new instance.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class BlockItemVerticalBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final TextView blockLabel;

  public BlockItemVerticalBinding(@NonNull LinearLayout rootView, @NonNull ImageView blockIcon,
      @NonNull TextView blockLabel) {
    this.rootView = rootView;
    this.blockIcon = blockIcon;
    this.blockLabel = blockLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockItemVerticalBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a missing block_label is reported even when
      // block_icon was found.
      id = R.id.block_icon;
      ImageView blockIcon = view.findViewById(id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.block_label;
      TextView blockLabel = view.findViewById(id);
      if (blockLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children are present.
      return new BlockItemVerticalBinding((LinearLayout) view, blockIcon, blockLabel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BlockItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes the parent only for layout params; the add runs only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.block_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
