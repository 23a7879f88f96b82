/*
 * A list screen whose content is a ReplayLectureFragment, with the replay lecture title on its
 * title bar.
 */
package com.vallenix.android.uni.feature.interviewTraining.activity;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseListActivity;
import com.vallenix.android.uni.fragment.base.BaseFragment;

public class ReplayLectureListActivity extends BaseListActivity
{
    @Override
    public final void setupTitleBar()
    {
        super.setupTitleBar();

        // Sets the title after the base setup, so it is applied on top of whatever setup the
        // superclass does.
        titleBar.setTitle(getString(R.string.interview_training_replay_lecture_title));
    }

    @Override
    public final BaseFragment createFragment() {
        return new ReplayLectureFragment();
    }
}
