/*
 * Ties together the views of the moment_article_detail_activity layout: an article view, a comment
 * actions bar, a content container, a floating audio view, a full-screen holder and a title bar,
 * all under a FrameLayout root. The inflate overloads create the tree and pass it to bind. bind
 * also works on a tree built elsewhere. It finds the six children by ID and constructs the
 * binding. One missing child makes bind throw, so an instance always has all seven fields set.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.view.ArticleDetailView;
import com.vallenix.android.moment.comment.CommentActionsView;

import unnamed.ViewBinding2;

public final class MomentArticleDetailActivityBinding implements ViewBinding2 {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ArticleDetailView articleDetailView;

  @NonNull
  public final CommentActionsView commentActionsView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FloatingAudioView floatingAudioView;

  @NonNull
  public final FrameLayout fullScreenView;

  @NonNull
  public final TitleBar titleBar;

  public MomentArticleDetailActivityBinding(@NonNull FrameLayout root,
      @NonNull ArticleDetailView articleDetailView,
      @NonNull CommentActionsView commentActionsView, @NonNull LinearLayout contentContainer,
      @NonNull FloatingAudioView floatingAudioView, @NonNull FrameLayout fullScreenView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.articleDetailView = articleDetailView;
    this.commentActionsView = commentActionsView;
    this.contentContainer = contentContainer;
    this.floatingAudioView = floatingAudioView;
    this.fullScreenView = fullScreenView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentArticleDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentArticleDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done below when requested. A true
    // attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.moment_article_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentArticleDetailActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in order; stop at the first one missing.
    int id;
    // Each failed lookup breaks out with id still holding that ID. If R.id.floating_audio_view is
    // missing, the first three lookups succeed, full_screen_view and title_bar are never searched,
    // and floating_audio_view is reported.
    missingId: {
      id = R.id.article_detail_view;
      ArticleDetailView articleDetailView = rootView.findViewById(id);
      if (articleDetailView == null) {
        break missingId;
      }

      id = R.id.comment_actions_view;
      CommentActionsView commentActionsView = rootView.findViewById(id);
      if (commentActionsView == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.floating_audio_view;
      FloatingAudioView floatingAudioView = rootView.findViewById(id);
      if (floatingAudioView == null) {
        break missingId;
      }

      id = R.id.full_screen_view;
      FrameLayout fullScreenView = rootView.findViewById(id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A top view that is not a FrameLayout throws
      // ClassCastException here, after all six lookups have already succeeded.
      return new MomentArticleDetailActivityBinding((FrameLayout) rootView, articleDetailView,
          commentActionsView, contentContainer, floatingAudioView, fullScreenView, titleBar);
    }
    // Only reached on a null lookup. The resource name identifies the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
