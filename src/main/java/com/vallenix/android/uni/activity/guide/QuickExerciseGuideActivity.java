/*
 * Shows a single quick-practice guide page. Its button records the guide as shown only when the
 * checkbox is ticked, then opens an exercise from a keypoint form for the current course and
 * closes the guide.
 */
package com.vallenix.android.uni.activity.guide;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.fragment.GuideFragment;
import com.vallenix.android.uni.fragment.base.BaseFragment;

import unnamed.GuideStatusManager;
import unnamed.LectureRouter;

public class QuickExerciseGuideActivity extends BaseGuideActivity {
    @Override
    protected final BaseFragment[] createGuideFragments() {
        GuideFragment fragment;

        // One page only, so BaseGuideActivity hides the dot indicator.
        GuideFragment[] fragments = new GuideFragment[1];
        fragment = GuideFragment.newInstance(0, R.string.home_quick_practice,
                R.string.quick_guide_desc, R.string.quick_guide_lets_go);
        fragment.listener = new GuideFragment.GuideListener() {
            @Override
            public void onNextClicked(boolean checkBoxChecked) {
                if (checkBoxChecked) {
                    GuideStatusManager.getInstance().markQuickGuideShown();
                }
                LectureRouter.start(QuickExerciseGuideActivity.this, getCourseId(),
                        CreateExerciseApi.KeypointFormApi.createKeypointForm(), 1);
                // Finishing here keeps the guide off the back stack once the exercise has been
                // started.
                finish();
            }
        };
        fragments[0] = fragment;

        return fragments;
    }
}
