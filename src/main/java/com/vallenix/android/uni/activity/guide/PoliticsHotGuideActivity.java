/*
 * Shows a single politics-hot guide page. When the checkbox is ticked, its button records the
 * guide as shown; it then opens a sprint exercise built from the launching intent's "type" and
 * "sprint_id" extras and closes the guide.
 */
package com.vallenix.android.uni.activity.guide;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.fragment.GuideFragment;
import com.vallenix.android.uni.fragment.base.BaseFragment;

import unnamed.GuideStatusManager;
import unnamed.LectureRouter;

public class PoliticsHotGuideActivity extends BaseGuideActivity {
    @Override
    protected final BaseFragment[] createGuideFragments() {
        GuideFragment[] fragments = new GuideFragment[1];

        GuideFragment fragment = GuideFragment.newInstance(0, R.string.politics_hot,
                R.string.politics_hot_guide_desc, R.string.politics_hot_lets_go);
        fragment.listener = new GuideFragment.GuideListener() {
            @Override
            public void onNextClicked(boolean checkBoxChecked) {
                if (checkBoxChecked) {
                    GuideStatusManager.getInstance().markPoliticsGuideShown();
                }
                // Both extras fall back to -1 when the launching intent did not supply them, and
                // are passed to genSprintForm unchanged.
                int type = getIntent().getIntExtra("type", -1);
                int sprintId = getIntent().getIntExtra("sprint_id", -1);
                LectureRouter.start(PoliticsHotGuideActivity.this, getCourseId(),
                        CreateExerciseApi.CreateExerciseForm.genSprintForm(type, sprintId));
                // Finishing removes the guide from the back stack, so returning from the exercise
                // skips it.
                finish();
            }
        };
        fragments[0] = fragment;

        return fragments;
    }
}
