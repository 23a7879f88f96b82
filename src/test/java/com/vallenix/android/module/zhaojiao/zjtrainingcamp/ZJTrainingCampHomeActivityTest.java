package com.vallenix.android.module.zhaojiao.zjtrainingcamp;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.business.tiku.common.logic.CourseManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.FavoriteQuizCache;
import unnamed.QuizCache;
import unnamed.Router;

/**
 * The training camp home ("/{coursePrefix}/trainingCamp/home"): the question bank's camps as tabs
 * and the steps of the first; choosing a camp sold for another quiz makes that quiz the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJTrainingCampHomeActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts the app's server, signs in as a tourist and picks 初级会计 in the subject picker: the user
     * works in its question bank (11, cjkj), follows its nationwide 2026 quiz (1) and no other.
     */
    private static void startAsTouristIn2026Cjkj() throws Exception {
        AppServer.start();
        signInTourist();
        openHomeAndPickSubject("初级会计");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // what home opened is not part of this test
        }
    }

    @Test
    public void showsTheCampsAndSwitchesQuizWithTheCamp() throws Exception {
        startAsTouristIn2026Cjkj();

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/cjkj/trainingCamp/home");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJTrainingCampHomeActivity activity = Robolectric.buildActivity(ZJTrainingCampHomeActivity.class, opened)
                .setup().get();
        waitFor(() -> activity.stepsView.getChildCount() > 0);
        assertEquals(2, activity.tabsView.getChildCount());
        assertEquals("初级会计全国冲刺营", ((TextView) activity.tabsView.getChildAt(0)).getText().toString());
        assertEquals("全国-2026初级会计", activity.quizView.getText().toString());
        assertEquals("第1关 会计概述", ((TextView) activity.stepsView.getChildAt(0)).getText().toString());

        // The second camp is sold for the nationwide 2027 quiz, which the user does not follow yet:
        // the home follows it on the server, which then takes it as the user's quiz.
        activity.tabsView.getChildAt(1).performClick();
        waitFor(() -> activity.stepsView.getChildCount() == 3);
        assertEquals("全国-2027初级会计", activity.quizView.getText().toString());
        assertEquals(2, QuizCache.getInstance().getQuizId());
        assertEquals(102, CourseManager.getInstance().getCurrentCourseId());

        // Back to the first camp: its quiz is a followed one, so the home switches back to it.
        activity.tabsView.getChildAt(0).performClick();
        waitFor(() -> QuizCache.getInstance().getQuizId() == 1);
        assertEquals(1, QuizCache.getInstance().getQuizId());
        assertEquals(101, CourseManager.getInstance().getCurrentCourseId());
    }

    @Test
    public void campOfAQuizTheUserDoesNotFollowClosesTheHome() throws Exception {
        startAsTouristIn2026Cjkj();

        // Camp 602 of 初级会计's other question bank is sold for its 2027 quiz, which the user does
        // not follow and which is no nationwide one: the quiz cannot be switched, so the home
        // closes and the user keeps the 2026 quiz.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjcj/trainingCamp/home?campId=602");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJTrainingCampHomeActivity activity = Robolectric.buildActivity(ZJTrainingCampHomeActivity.class, opened)
                .setup().get();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(0, activity.stepsView.getChildCount());
        assertEquals(1, QuizCache.getInstance().getQuizId());
    }

    /** The quiz caches are the app's singletons: leave them as a fresh start has them. */
    @After
    public void forgetTheQuiz() {
        FavoriteQuizCache.getInstance().save(null);
        QuizCache.getInstance().clearCache();
        AppRuntime.getInstance().setCourseSet(null);
    }
}
