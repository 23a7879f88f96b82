/*
 * Holds typed references to six ImageView children found under a given root, with the root kept as
 * a plain View. Only bind is offered, so the caller supplies a tree it has already inflated. bind
 * checks each child in a fixed order and throws naming the first one that is absent.
 */
package com.vallenix.android.module.video.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoDlnaControlViewBinding implements ViewBinding2 {
  /**
   * The root is not cast to any layout type, so bind accepts any View whose subtree contains the
   * six IDs. findViewById also checks the root itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView pad;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView playBackward;

  @NonNull
  public final ImageView playForward;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeUp;

  public VideoDlnaControlViewBinding(@NonNull View rootView, @NonNull ImageView pad,
      @NonNull ImageView play, @NonNull ImageView playBackward, @NonNull ImageView playForward,
      @NonNull ImageView volumeDown, @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.pad = pad;
    this.play = play;
    this.playBackward = playBackward;
    this.playForward = playForward;
    this.volumeDown = volumeDown;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDlnaControlViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Lookups run in declaration order, pad first and volume_up last. If several children are
    // missing, the exception names only the first one.
    missingId: {
      id = R.id.pad;
      ImageView pad = rootView.findViewById(id);
      if (pad == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_backward;
      ImageView playBackward = rootView.findViewById(id);
      if (playBackward == null) {
        break missingId;
      }

      id = R.id.play_forward;
      ImageView playForward = rootView.findViewById(id);
      if (playForward == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = rootView.findViewById(id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volume_up;
      ImageView volumeUp = rootView.findViewById(id);
      if (volumeUp == null) {
        break missingId;
      }

      return new VideoDlnaControlViewBinding(rootView, pad, play, playBackward, playForward,
          volumeDown, volumeUp);
    }
    // This line is reached only by a break, with id set to the failed lookup. getResourceName
    // turns that ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
