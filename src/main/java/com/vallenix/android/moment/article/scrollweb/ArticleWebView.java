package com.vallenix.android.moment.article.scrollweb;

import android.content.Context;
import android.util.AttributeSet;

import android.webkit.WebView;

/**
 * The web view that shows an article's body inside the detail page's scrolling.
 */
public class ArticleWebView extends WebView {

    public ArticleWebView(Context context) {
        super(context);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
