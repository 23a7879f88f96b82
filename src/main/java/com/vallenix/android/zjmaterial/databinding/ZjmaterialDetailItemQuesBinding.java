/*
 * Gives typed access to the zjmaterial_detail_item_ques layout: question content text, a question
 * image and a question label, under a ConstraintLayout root. inflate inflates that layout and
 * delegates to bind. bind finds the three views by id in order and returns a holder only if all of
 * them exist; otherwise it throws with the first missing id's name.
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

public final class ZjmaterialDetailItemQuesBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView quesContent;

  /**
   * Found by R.id.viewQuesImg; bind requires the view to be in the tree and does not check its
   * visibility.
   */
  @NonNull
  public final ImageView quesImg;

  @NonNull
  public final TextView quesLabel;

  public ZjmaterialDetailItemQuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quesContent, @NonNull ImageView quesImg, @NonNull TextView quesLabel) {
    this.rootView = rootView;
    this.quesContent = quesContent;
    this.quesImg = quesImg;
    this.quesLabel = quesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmaterialDetailItemQuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent has to stay false on this path, and it does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmaterialDetailItemQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zjmaterial_detail_item_ques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmaterialDetailItemQuesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Example: if viewQuesImg is absent, quesContent is found, id becomes R.id.viewQuesImg, and
      // the break skips the label lookup.
      id = R.id.viewQuesContent;
      TextView quesContent = rootView.findViewById(id);
      if (quesContent == null) {
        break missingId;
      }

      id = R.id.viewQuesImg;
      ImageView quesImg = rootView.findViewById(id);
      if (quesImg == null) {
        break missingId;
      }

      id = R.id.viewQuesLabel;
      TextView quesLabel = rootView.findViewById(id);
      if (quesLabel == null) {
        break missingId;
      }

      return new ZjmaterialDetailItemQuesBinding((ConstraintLayout) rootView, quesContent, quesImg,
          quesLabel);
    }
    // The resources come from the root view, so the name is resolved against that view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
