/*
 * Binds the block_item_horizontal layout, a LinearLayout root holding an icon, a label and a
 * second image named blockRemind. inflate builds the layout and passes its root to bind. bind
 * checks the three children in order and throws a NullPointerException naming the first missing
 * ID; otherwise it returns them in a new instance.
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

public final class BlockItemHorizontalBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final TextView blockLabel;

  @NonNull
  public final ImageView blockRemind;

  public BlockItemHorizontalBinding(@NonNull LinearLayout rootView, @NonNull ImageView blockIcon,
      @NonNull TextView blockLabel, @NonNull ImageView blockRemind) {
    this.rootView = rootView;
    this.blockIcon = blockIcon;
    this.blockLabel = blockLabel;
    this.blockRemind = blockRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockItemHorizontalBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Uses the same block_icon and block_label IDs as BlockItemVerticalBinding, so the two
      // layouts must keep those IDs in step for both bindings to work.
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

      // block_remind is the one child that BlockItemVerticalBinding does not look up, so only this
      // layout is required to contain it.
      id = R.id.block_remind;
      ImageView blockRemind = view.findViewById(id);
      if (blockRemind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new BlockItemHorizontalBinding((LinearLayout) view, blockIcon, blockLabel,
          blockRemind);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BlockItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only on request; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.block_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
