/*
 * Shows a single template-practice guide page. Its button records the guide as shown when the
 * checkbox is ticked, then starts an exercise from a template form for the current course and
 * closes the guide.
 */
package com.vallenix.android.uni.activity.guide;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.fragment.GuideFragment;
import com.vallenix.android.uni.fragment.base.BaseFragment;

import unnamed.GuideStatusManager;
import unnamed.LectureRouter;

public class TemplatePracticeGuideActivity extends BaseGuideActivity {
    @Override
    protected final BaseFragment[] createGuideFragments() {
        GuideFragment fragment;

        // A one-element array makes BaseGuideActivity hide the page indicator and skip the page
        // listener.
        GuideFragment[] fragments = new GuideFragment[1];
        fragment = GuideFragment.newInstance(0, R.string.template_practice,
                R.string.template_practice_guide_desc, R.string.template_practice_lets_go);
        fragment.listener = new GuideFragment.GuideListener() {
            @Override
            public void onNextClicked(boolean checkBoxChecked) {
                if (checkBoxChecked) {
                    GuideStatusManager.getInstance().markTemplateGuideShown();
                }
                LectureRouter.start(TemplatePracticeGuideActivity.this, getCourseId(),
                        CreateExerciseApi.ExerciseFormApi.createTemplateForm(), 13);
                // Called after LectureRouter.start, so the new screen is launched before the guide
                // closes and leaves the back stack.
                finish();
            }
        };
        fragments[0] = fragment;

        return fragments;
    }
}
