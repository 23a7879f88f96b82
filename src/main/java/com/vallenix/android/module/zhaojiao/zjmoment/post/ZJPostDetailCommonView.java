/*
 * Post detail body view that renders like its base and then restyles the author block.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.post;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.post.detail.PostDetailCommonView;

import unnamed.DataSource;

public class ZJPostDetailCommonView extends PostDetailCommonView {
    public ZJPostDetailCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void render(Post post, DataSource dataSource) {
        // applyStyle runs after super.render, so it acts on what the base render has just filled
        // in.
        super.render(post, dataSource);
        postUserInfoView.applyStyle();
    }

    /**
     * The three constructors follow the standard View forms, so the view can be built in code or
     * inflated from XML.
     */
    public ZJPostDetailCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZJPostDetailCommonView(Context context) {
        super(context);
    }
}
