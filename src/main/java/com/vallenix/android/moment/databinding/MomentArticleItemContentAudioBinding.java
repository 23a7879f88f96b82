/*
 * Holds direct references to the views of the moment_article_item_content_audio layout: an audio
 * container, an avatar, a play image, a circular play progress, time and title texts, and an item
 * title. Both inflate overloads build the tree and hand it to bind. bind can also be applied to a
 * tree inflated elsewhere. It resolves seven children by ID and casts the root to
 * ConstraintLayout. Any absent child makes bind throw, so an instance never holds a null view
 * reference.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

import unnamed.ViewBinding2;

public final class MomentArticleItemContentAudioBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout articleAudioContainer;

  @NonNull
  public final ImageView articleItemAudioAvatar;

  @NonNull
  public final ImageView articleItemAudioPlayImg;

  /**
   * DonutProgress comes from the circleprogress library. The view declared under this ID must be
   * of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DonutProgress articleItemAudioPlayProgress;

  @NonNull
  public final TextView articleItemAudioTime;

  @NonNull
  public final TextView articleItemAudioTitle;

  @NonNull
  public final TextView articleItemTitle;

  public MomentArticleItemContentAudioBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout articleAudioContainer, @NonNull ImageView articleItemAudioAvatar,
      @NonNull ImageView articleItemAudioPlayImg,
      @NonNull DonutProgress articleItemAudioPlayProgress,
      @NonNull TextView articleItemAudioTime, @NonNull TextView articleItemAudioTitle,
      @NonNull TextView articleItemTitle) {
    this.root = root;
    this.articleAudioContainer = articleAudioContainer;
    this.articleItemAudioAvatar = articleItemAudioAvatar;
    this.articleItemAudioPlayImg = articleItemAudioPlayImg;
    this.articleItemAudioPlayProgress = articleItemAudioPlayProgress;
    this.articleItemAudioTime = articleItemAudioTime;
    this.articleItemAudioTitle = articleItemAudioTitle;
    this.articleItemTitle = articleItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentArticleItemContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not applied, and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentArticleItemContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens just below when requested. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.moment_article_item_content_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentArticleItemContentAudioBinding bind(@NonNull View rootView) {
    // Look up each required view in order; stop at the first one missing.
    int id;
    // A null result breaks out with id still naming the failed view. If
    // R.id.article_item_audio_time is missing, for example, the four lookups before it pass, the
    // two title lookups are skipped, and article_item_audio_time is reported.
    missingId: {
      id = R.id.article_audio_container;
      LinearLayout articleAudioContainer = rootView.findViewById(id);
      if (articleAudioContainer == null) {
        break missingId;
      }

      id = R.id.article_item_audio_avatar;
      ImageView articleItemAudioAvatar = rootView.findViewById(id);
      if (articleItemAudioAvatar == null) {
        break missingId;
      }

      id = R.id.article_item_audio_play_img;
      ImageView articleItemAudioPlayImg = rootView.findViewById(id);
      if (articleItemAudioPlayImg == null) {
        break missingId;
      }

      id = R.id.article_item_audio_play_progress;
      DonutProgress articleItemAudioPlayProgress = rootView.findViewById(id);
      if (articleItemAudioPlayProgress == null) {
        break missingId;
      }

      id = R.id.article_item_audio_time;
      TextView articleItemAudioTime = rootView.findViewById(id);
      if (articleItemAudioTime == null) {
        break missingId;
      }

      id = R.id.article_item_audio_title;
      TextView articleItemAudioTitle = rootView.findViewById(id);
      if (articleItemAudioTitle == null) {
        break missingId;
      }

      id = R.id.article_item_title;
      TextView articleItemTitle = rootView.findViewById(id);
      if (articleItemTitle == null) {
        break missingId;
      }

      // The root is cast last, so a top view that is not a ConstraintLayout throws
      // ClassCastException only after all seven lookups have succeeded.
      return new MomentArticleItemContentAudioBinding((ConstraintLayout) rootView,
          articleAudioContainer, articleItemAudioAvatar, articleItemAudioPlayImg,
          articleItemAudioPlayProgress, articleItemAudioTime, articleItemAudioTitle,
          articleItemTitle);
    }
    // Reached only when a required child was absent. The ID is converted to its resource name so
    // the exception message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
