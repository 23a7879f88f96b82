/*
 * Typed holder for kjhome_layout_timenu: a ConstraintLayout root with four TextViews, viewTab1 to
 * viewTab4. inflate creates the layout and passes the root to bind. bind finds the four tabs in
 * numeric order and throws a NullPointerException naming the first absent id, so a holder from
 * bind always has all four.
 */
package com.vallenix.android.kjhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjhome.R;

import unnamed.ViewBinding2;

public final class KjhomeLayoutTimenuBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView viewTab1;

  @NonNull
  public final TextView viewTab2;

  @NonNull
  public final TextView viewTab3;

  @NonNull
  public final TextView viewTab4;

  /**
   * The constructor takes the views as given and does not check them.
   */
  public KjhomeLayoutTimenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewTab1,
      @NonNull TextView viewTab2, @NonNull TextView viewTab3, @NonNull TextView viewTab4) {
    this.rootView = rootView;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTab3 = viewTab3;
    this.viewTab4 = viewTab4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KjhomeLayoutTimenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjhomeLayoutTimenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned root is the layout's own top view rather
    // than parent.
    View root = inflater.inflate(R.layout.kjhome_layout_timenu, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KjhomeLayoutTimenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // id keeps the last id tried. For example, if viewTab3 is missing, the block is left with id
    // equal to R.id.viewTab3, and viewTab4 is never looked up.
    missingId: {
      id = R.id.viewTab1;
      TextView viewTab1 = rootView.findViewById(id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.viewTab2;
      TextView viewTab2 = rootView.findViewById(id);
      if (viewTab2 == null) {
        break missingId;
      }

      id = R.id.viewTab3;
      TextView viewTab3 = rootView.findViewById(id);
      if (viewTab3 == null) {
        break missingId;
      }

      id = R.id.viewTab4;
      TextView viewTab4 = rootView.findViewById(id);
      if (viewTab4 == null) {
        break missingId;
      }

      // The root cast happens only after all four tabs are found, so a wrong root type shows up as
      // a ClassCastException rather than the missing-view error.
      return new KjhomeLayoutTimenuBinding((ConstraintLayout) rootView, viewTab1, viewTab2,
          viewTab3, viewTab4);
    }
    // Turns the failing numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
