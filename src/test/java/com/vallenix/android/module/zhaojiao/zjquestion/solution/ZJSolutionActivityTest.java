package com.vallenix.android.module.zhaojiao.zjquestion.solution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.Router;
import unnamed.UserManager;

/**
 * The solutions of some questions ("/{tiCourse}/zjexercise/0/solution?quesIds=...", as the
 * exercise label list opens them): a page a question, with its correct answer and keypoints.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJSolutionActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsEachQuestionsSolution() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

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
