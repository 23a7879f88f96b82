package com.vallenix.android.module.zhaojiao.zjtrainingcamp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseSet;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.FavoriteQuizCache;
import unnamed.FavoriteQuizRepository;
import unnamed.JsonParser2;
import unnamed.QuizCache;
import unnamed.Router;
import unnamed.SpCache;
import unnamed.UserManager;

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

    @Test
    public void showsTheCampsAndSwitchesQuizWithTheCamp() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        // The user works in 初级会计 for its 2026 quiz and follows its 2027 quiz too.
        AppRuntime.getInstance().setCourseSet(JsonParser2.getGson().fromJson(
                "{\"id\": 1, \"name\": \"初级会计\", \"prefix\": \"kjcj\"}", CourseSet.class));
        QuizCache.getInstance().setQuiz(new Quiz(11, "2026初级会计"));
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
        assertEquals(3, activity.tabsView.getChildCount());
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
    public void nationwideCampFindsItsQuizThroughTheUsersTarget() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        AppRuntime.getInstance().setCourseSet(JsonParser2.getGson().fromJson(
                "{\"id\": 1, \"name\": \"初级会计\", \"prefix\": \"kjcj\"}", CourseSet.class));
        QuizCache.getInstance().setQuiz(new Quiz(11, "2026初级会计"));
        FavoriteQuizCache.getInstance().save(null);
        UserTargetConfig target = new UserTargetConfig();
        target.examDirect = 11;
        target.schoolSection = 110;
        target.subject = 1101;
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", target);

        // Camp 603 is sold for the nationwide 中级会计 quiz, which the user does not follow yet.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjcj/trainingCamp/home?campId=603");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJTrainingCampHomeActivity activity = Robolectric.buildActivity(ZJTrainingCampHomeActivity.class, opened)
                .setup().get();
        waitFor(() -> activity.stepsView.getChildCount() > 0);

        assertEquals("第1关 总论", ((TextView) activity.stepsView.getChildAt(0)).getText().toString());
        assertEquals(21, QuizCache.getInstance().getQuizId());
        assertEquals("kjzj", AppRuntime.getInstance().getCourseSetPrefix());
        assertEquals(21, FavoriteQuizCache.getInstance().getFavoriteQuizzes().get(0).getQuizId());
        // The nationwide target is saved as the user's, with the country as its area.
        UserTargetConfig saved = (UserTargetConfig) SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config",
                UserTargetConfig.class);
        assertEquals(4012, saved.provinceId);
    }
}
