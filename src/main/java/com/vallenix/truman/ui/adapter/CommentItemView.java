/*
 * List row for an episode comment, whose name label follows the nicknames that MicManager reports.
 * The view joins MicManager's listeners when attached to a window and leaves on detach, so it only
 * receives updates while attached. The caller fills the text fields and the comment field.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.RatingBar;
import com.vallenix.truman.data.EpisodeComment;
import com.vallenix.truman.data.UserInfo;

import java.util.List;

import unnamed.MicManager;
import unnamed.OnMicChangeListener;

public class CommentItemView extends FbLinearLayout implements OnMicChangeListener {
    @ViewId(R.id.comment_content)
    public TextView contentView;
    @ViewId(R.id.comment_time)
    public TextView timeView;
    @ViewId(R.id.comment_name)
    public TextView nameView;
    @ViewId(R.id.comment_score)
    public RatingBar scoreBar;

    /**
     * Set by the caller. onMicChanged matches users against its user id and does nothing while it
     * is null.
     */
    public EpisodeComment comment;

    public CommentItemView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_comment, this, true);
        Injector.inject(this, this);
    }

    @Override
    public final void onMicChanged(List<UserInfo> currentUserInfos) {
        if (comment == null) {
            return;
        }

        // Stops at the first user with the comment's id; a null or empty nickname leaves the
        // current name shown.
        for (UserInfo userInfo : currentUserInfos) {
            if (userInfo.getId() == comment.getUserId()) {
                String nickName = userInfo.getNickname();
                if (nickName != null && nickName.length() > 0) {
                    nameView.setText(nickName);
                }
                break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MicManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MicManager.getInstance().removeListener(this);
    }
}
