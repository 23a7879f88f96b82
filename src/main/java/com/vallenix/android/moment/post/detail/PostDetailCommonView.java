/*
 * A vertical block that inflates its own layout and, on render, fills the author header, the
 * post's text and its like count from one Post.
 */
package com.vallenix.android.moment.post.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.R;

import unnamed.DataSource;

/**
 * The body of a post's page: its author, its text and its likes.
 */
public class PostDetailCommonView extends LinearLayout {

    public PostUserInfoView postUserInfoView;
    public TextView content;
    public TextView likeCount;
    public Post post;

    public PostDetailCommonView(Context context) {
        this(context, null);
    }

    public PostDetailCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostDetailCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, so the findViewById calls below find its
        // children; they must come after this line.
        LayoutInflater.from(context).inflate(R.layout.moment_post_detail_common_view, this);
        postUserInfoView = findViewById(R.id.post_user_info);
        content = findViewById(R.id.post_content);
        likeCount = findViewById(R.id.like_count);
    }

    /** Shows the post as the data source gave it. */
    public void render(Post post, DataSource dataSource) {
        // Kept as the post now shown, so it can be read back after rendering.
        this.post = post;
        postUserInfoView.render(post);
        content.setText(post.getContent());
        likeCount.setText(String.valueOf(post.getLikeNum()));
        // The count's selected state follows whether the current user liked the post.
        likeCount.setSelected(post.getLiked());
    }
}
