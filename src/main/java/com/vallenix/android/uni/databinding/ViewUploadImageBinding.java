/*
 * Collects the async image, uploaded-image view and progress bar found under an existing view,
 * exposing them as final fields. Only bind is offered, so callers supply a view they have already
 * inflated. The first id that cannot be found aborts construction with an exception naming that
 * id.
 */
package com.vallenix.android.uni.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class ViewUploadImageBinding implements ViewBinding2 {
  /**
   * Kept as a plain View, so bind accepts any root type without casting.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AsyncImageView asyncImage;

  @NonNull
  public final ImageView imageUploaded;

  @NonNull
  public final ProgressBar progressBar;

  public ViewUploadImageBinding(@NonNull View rootView, @NonNull AsyncImageView asyncImage,
      @NonNull ImageView imageUploaded, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.asyncImage = asyncImage;
    this.imageUploaded = imageUploaded;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadImageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order; id always holds the last id attempted, which is the one
    // reported if the block is left early.
    missingId: {
      id = R.id.async_image;
      AsyncImageView asyncImage = (AsyncImageView) rootView.findViewById(id);
      if (asyncImage == null) {
        break missingId;
      }

      id = R.id.image_uploaded;
      ImageView imageUploaded = (ImageView) rootView.findViewById(id);
      if (imageUploaded == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewUploadImageBinding(rootView, asyncImage, imageUploaded, progressBar);
    }
    // If async_image is absent, id is still R.id.async_image and the message ends in
    // ":id/async_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
