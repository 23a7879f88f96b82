/*
 * A row that shows one episode of a teacher's history: title, time, score text, numeric score,
 * rating bar and a score area, all bound by id after inflation. The host activity is kept for
 * navigation from the row's click handler.
 */
package com.vallenix.truman.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.RatingBar;

/**
 * 封装adapter_teacher_episode布局
 */
public class TeacherEpisodeView extends FbLinearLayout {
    @ViewId(R.id.episode_title)
    public TextView titleView;

    @ViewId(R.id.episode_time)
    public TextView timeView;

    @ViewId(R.id.episode_score_text)
    public TextView scoreTextView;

    @ViewId(R.id.episode_score_number)
    public TextView scoreNumberView;

    @ViewId(R.id.episode_score)
    public RatingBar scoreView;

    @ViewId(R.id.episode_score_area)
    View scoreArea;

    /**
     * Package-private so that TeacherEpisodeView$1 in this package can pass it to
     * LectureRouter.openEpisode.
     */
    Activity activity;

    public TeacherEpisodeView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_teacher_episode, this, true);
        Injector.inject(this, this);
    }
}
