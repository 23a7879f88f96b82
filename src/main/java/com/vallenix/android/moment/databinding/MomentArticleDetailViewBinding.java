/*
 * Gathers the app bar, article web view, comment container and scrolling coordinator layout from
 * an article detail tree the caller has already inflated. There is no inflate method, so bind on
 * an existing root is the only entry point. The root stays an uncast View. Any missing child makes
 * bind throw, so a returned binding has all five fields non-null.
 */
package com.vallenix.android.moment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.ViewBinding2;

public final class MomentArticleDetailViewBinding implements ViewBinding2 {
  @NonNull
  public final View root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ArticleWebView articleWebView;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final CoordinatorLayout scrollContainer;

  public MomentArticleDetailViewBinding(@NonNull View root, @NonNull AppBarLayout appbarLayout,
      @NonNull ArticleWebView articleWebView, @NonNull FrameLayout commentContainer,
      @NonNull CoordinatorLayout scrollContainer) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.articleWebView = articleWebView;
    this.commentContainer = commentContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MomentArticleDetailViewBinding bind(@NonNull View rootView) {
    // Look up each required view in order; stop at the first one missing.
    int id;
    // A null result breaks out with id set to the failing view. If R.id.comment_container is
    // absent, for example, scroll_container is never looked up and the error names
    // comment_container.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.article_web_view;
      ArticleWebView articleWebView = rootView.findViewById(id);
      if (articleWebView == null) {
        break missingId;
      }

      id = R.id.comment_container;
      FrameLayout commentContainer = rootView.findViewById(id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      CoordinatorLayout scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The root goes in uncast, so its concrete container type is never checked.
      return new MomentArticleDetailViewBinding(rootView, appbarLayout, articleWebView,
          commentContainer, scrollContainer);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
