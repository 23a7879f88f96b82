package com.vallenix.android.moment.post.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.ui.FollowButton;

/**
 * The head of a post: who wrote it, and the button to follow them while the user does not yet.
 */
public class PostUserInfoView extends LinearLayout {

    /** {@link Post#getUserRelation()} of an author the user follows. */
    public static final int RELATION_FOLLOWING = 1;

    public TextView userName;
    public FollowButton followButton;

    public PostUserInfoView(Context context) {
        this(context, null);
    }

    public PostUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.moment_post_user_info_view, this);
        userName = findViewById(R.id.user_name);
        followButton = findViewById(R.id.follow_button);
    }

    public void render(Post post) {
        userName.setText(post.getNickName());
        followButton.setVisibility(post.getUserRelation() == RELATION_FOLLOWING ? View.GONE : View.VISIBLE);
    }

    /** The plain style: the author only, without the follow button. */
    public void applyStyle() {
        followButton.setVisibility(View.GONE);
    }
}
