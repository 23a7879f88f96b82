package com.vallenix.android.moment.article.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The body of an article page: its header and its web content.
 */
public class ArticleDetailView extends FrameLayout {

    public ArticleDetailView(Context context) {
        super(context);
    }

    public ArticleDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
