/*
 * Header for an episode's comment list, showing the average score as a number and bar, a score
 * text, the teacher name and one progress bar per star level. calculatePercent turns a per-star
 * count into a bar value.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.RatingBar;
import com.vallenix.truman.data.EpisodeCommentStat;

public class EpisodeCommentStatView extends FbLinearLayout {
    @ViewId(R.id.comment_score_number)
    public TextView commentScoreNumber;
    @ViewId(R.id.comment_score_bar)
    public RatingBar commentScoreBar;
    @ViewId(R.id.comment_score_text)
    public TextView commentScoreText;

    @ViewId(R.id.header_lecture_teacher)
    public TextView headerLectureTeacher;

    @ViewId(R.id.five_stars_progress_bar)
    public ProgressBar fiveStarsProgressBar;
    @ViewId(R.id.four_stars_progress_bar)
    public ProgressBar fourStarsProgressBar;
    @ViewId(R.id.three_stars_progress_bar)
    public ProgressBar threeStarsProgressBar;
    @ViewId(R.id.two_stars_progress_bar)
    public ProgressBar twoStarsProgressBar;
    @ViewId(R.id.one_star_progress_bar)
    public ProgressBar oneStarProgressBar;

    public EpisodeCommentStatView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_episode_comment_stat, this, true);
        Injector.inject(this, this);
    }

    public static int calculatePercent(final int number, final EpisodeCommentStat stat) {
        // Rounds number's share of stat.getCount() to a whole percent; for example, 3 of 8 gives
        // 37.5, which rounds to 38. With a count of 0, the float division gives NaN for a number
        // of 0, which rounds to 0. For any positive number it gives infinity, which rounds to
        // Integer.MAX_VALUE.
        return Math.round(((float) number / stat.getCount()) * 100);
    }
}
