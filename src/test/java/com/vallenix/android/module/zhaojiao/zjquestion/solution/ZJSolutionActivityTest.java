package com.vallenix.android.module.zhaojiao.zjquestion.solution;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vallenix.android.gwy.question.common.BaseSolutionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * The solutions of some questions ("/{tiCourse}/zjexercise/0/solution?quesIds=...", as the
 * exercise label list opens them): a page a question, with its correct answer and keypoints.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJSolutionActivityTest {

    @Test
    public void showsEachQuestionsSolution() throws Exception {
        AppServer.start();
        signInTourist();

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zjjs/zjexercise/0/solution?quesIds=9001,9002");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJSolutionActivity activity = Robolectric.buildActivity(ZJSolutionActivity.class, opened).setup().get();
        waitFor(() -> activity.solutionView.viewPager.getAdapter() != null);
        assertEquals(2, activity.solutionView.viewPager.getAdapter().getCount());
        assertEquals("1/2", activity.solutionView.indexView.getText().toString());

        BaseSolutionFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseSolutionFragment
                    && fragment.getArguments().getLong(BaseSolutionFragment.ARG_QUESTION_ID) == 9001L) {
                page = (BaseSolutionFragment) fragment;
            }
        }
        assertNotNull(page);
        assertEquals("正确答案：A", page.solutionView.answerView.getText().toString());
        assertEquals("考点：会计的基本职能", page.solutionView.keypointsView.getText().toString());
    }
}
