/*
 * Holds direct references to the eight views of the kjstudy_activity_assist layout: the root and
 * seven children. inflate builds the layout and passes it to bind. bind looks up each child by its
 * resource id in a fixed order and fails with a NullPointerException that names the first id it
 * cannot find. getRoot returns the root ConstraintLayout.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjstudycenter.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class KjstudyActivityAssistBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundCornerButton assistBg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RoundCornerButton qrCodeBg;

  @NonNull
  public final TextView save;

  public KjstudyActivityAssistBinding(@NonNull ConstraintLayout root,
      @NonNull RoundCornerButton assistBg, @NonNull ImageView close, @NonNull TextView label,
      @NonNull TextView labelInfo, @NonNull ImageView qrCode,
      @NonNull RoundCornerButton qrCodeBg, @NonNull TextView save) {
    this.root = root;
    this.assistBg = assistBg;
    this.close = close;
    this.label = label;
    this.labelInfo = labelInfo;
    this.qrCode = qrCode;
    this.qrCodeBg = qrCodeBg;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KjstudyActivityAssistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjstudyActivityAssistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added to parent by hand only when
    // attachToParent is true; passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.kjstudy_activity_assist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KjstudyActivityAssistBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the missing view,
    // which skips the constructor call and reaches the throw below.
    missingId: {
      id = R.id.viewAssistBg;
      RoundCornerButton assistBg = rootView.findViewById(id);
      if (assistBg == null) {
        break missingId;
      }

      id = R.id.viewClose;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.viewLabel;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.viewLabelInfo;
      TextView labelInfo = rootView.findViewById(id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.viewQrCode;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.viewQrCodeBg;
      RoundCornerButton qrCodeBg = rootView.findViewById(id);
      if (qrCodeBg == null) {
        break missingId;
      }

      id = R.id.viewSave;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even when all children are found.
      return new KjstudyActivityAssistBinding((ConstraintLayout) rootView, assistBg, close, label,
          labelInfo, qrCode, qrCodeBg, save);
    }
    // For example, if viewClose is absent, id still holds R.id.viewClose and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
