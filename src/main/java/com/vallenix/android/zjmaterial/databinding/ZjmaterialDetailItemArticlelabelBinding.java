/*
 * Binds the zjmaterial_detail_item_articlelabel layout: a root ConstraintLayout, an inner
 * container ConstraintLayout, a right-side ImageView and a title TextView. inflate inflates that
 * layout and calls bind. bind resolves the three children in order and either returns a holder
 * with every field set or throws naming the first id it could not find.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialDetailItemArticlelabelBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Separate from rootView: this is the view found by R.id.viewContainer, although findViewById
   * also matches the root itself if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  /**
   * Stores references without checks; going through bind or inflate is what guarantees they are
   * non-null.
   */
  public ZjmaterialDetailItemArticlelabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView rightIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmaterialDetailItemArticlelabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmaterialDetailItemArticlelabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zjmaterial_detail_item_articlelabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmaterialDetailItemArticlelabelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so these views may sit at any depth below the
      // root, not only as direct children.
      id = R.id.viewContainer;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.viewRight;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ZjmaterialDetailItemArticlelabelBinding((ConstraintLayout) rootView, container,
          rightIcon, title);
    }
    // Example: with viewContainer and viewRight present but viewTitle absent, id holds
    // R.id.viewTitle and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
