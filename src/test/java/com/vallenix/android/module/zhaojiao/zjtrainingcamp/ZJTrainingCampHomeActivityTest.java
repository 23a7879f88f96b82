package com.vallenix.android.module.zhaojiao.zjtrainingcamp;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseSet;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.FavoriteQuizCache;
import unnamed.JsonParser2;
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

    /** Starts the app's server, signs in as a tourist and works in 初级会计 for its 2026 quiz. */
    private static void startAsTouristIn2026Kjcj() throws Exception {
        AppServer.start();
        signInTourist();
        AppRuntime.getInstance().setCourseSet(JsonParser2.getGson().fromJson(
                "{\"id\": 1, \"name\": \"初级会计\", \"prefix\": \"kjcj\"}", CourseSet.class));
        QuizCache.getInstance().setQuiz(new Quiz(11, "2026初级会计"));
    }

    @Test
    public void showsTheCampsAndSwitchesQuizWithTheCamp() throws Exception {
        // The user works in 初级会计 for its 2026 quiz and follows its 2027 quiz too.
        startAsTouristIn2026Kjcj();
        List<FavoriteQuiz> favorites = JsonParser2.getGson().fromJson("[{\"courseSet\": {\"id\": 1, \"prefix\": "
                + "\"kjcj\"}, \"quiz\": {\"id\": 11}}, {\"courseSet\": {\"id\": 1, \"prefix\": \"kjcj\"}, "
                + "\"quiz\": {\"id\": 12, \"name\": \"2027初级会计\"}}]",
                new TypeToken<List<FavoriteQuiz>>() {}.getType());
        FavoriteQuizCache.getInstance().save(favorites);

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjcj/trainingCamp/home");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJTrainingCampHomeActivity activity = Robolectric.buildActivity(ZJTrainingCampHomeActivity.class, opened)
                .setup().get();
        waitFor(() -> activity.stepsView.getChildCount() > 0);
        assertEquals(2, activity.tabsView.getChildCount());
        assertEquals("初级会计30天冲刺营", ((TextView) activity.tabsView.getChildAt(0)).getText().toString());
        assertEquals("2026初级会计", activity.quizView.getText().toString());
        assertEquals("第1关 会计概述", ((TextView) activity.stepsView.getChildAt(0)).getText().toString());

        // The second camp is sold for the 2027 quiz: the server takes it as the user's quiz.
        activity.tabsView.getChildAt(1).performClick();
        waitFor(() -> activity.stepsView.getChildCount() == 3);
        assertEquals("2027初级会计", activity.quizView.getText().toString());
        assertEquals(12, QuizCache.getInstance().getQuizId());
        assertEquals(102, CourseManager.getInstance().getCurrentCourseId());
    }

    @Test
    public void campOfAQuizTheUserDoesNotFollowClosesTheHome() throws Exception {
        startAsTouristIn2026Kjcj();
        FavoriteQuizCache.getInstance().save(null);

        // Camp 602 is sold for the 2027 quiz, which the user does not follow: the quiz cannot be
        // switched, so the home closes and the user keeps the 2026 quiz.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjcj/trainingCamp/home?campId=602");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJTrainingCampHomeActivity activity = Robolectric.buildActivity(ZJTrainingCampHomeActivity.class, opened)
                .setup().get();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(0, activity.stepsView.getChildCount());
        assertEquals(11, QuizCache.getInstance().getQuizId());
    }

    /** The quiz caches are the app's singletons: leave them as a fresh start has them. */
    @After
    public void forgetTheQuiz() {
        FavoriteQuizCache.getInstance().save(null);
        QuizCache.getInstance().clearCache();
        AppRuntime.getInstance().setCourseSet(null);
    }
}
