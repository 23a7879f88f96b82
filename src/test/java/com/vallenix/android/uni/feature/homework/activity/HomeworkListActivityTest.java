package com.vallenix.android.uni.feature.homework.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.uni.feature.homework.data.UserHomework;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The homework list (opened from the function list): the homeworks of the user's lectures, newest
 * first, as the server holds them; a finished one opens its report.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    @Test
    public void listsHomeworksNewestFirst() throws Exception {
        AppServer.start();
        signInTourist();

        HomeworkListActivity activity = Robolectric.buildActivity(HomeworkListActivity.class).setup().get();
        waitFor(() -> activity.adapter.getDataCount() == 2);
        assertEquals(2, activity.adapter.getDataCount());
        UserHomework first = activity.adapter.getItem(0);
        assertEquals("第二讲 会计科目", first.getHomework().getSheet().getName());
        assertEquals("第一讲 会计要素", activity.adapter.getItem(1).getHomework().getSheet().getName());

        // The newer one is finished: tapped, its report opens, one of its two questions right.
        shadowOf(activity.listView).performItemClick(0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeworkReportActivity.class.getName(), opened.getComponent().getClassName());
        HomeworkReportActivity report = Robolectric.buildActivity(HomeworkReportActivity.class, opened).setup().get();
        waitFor(() -> fragment(report) != null && fragment(report).reportCallback.getExerciseReport() != null);
        assertEquals(2, fragment(report).reportCallback.getExerciseReport().getQuestionCount());
        assertEquals(1, fragment(report).reportCallback.getExerciseReport().getCorrectCount());
    }

    private static BaseExerciseReportFragment fragment(HomeworkReportActivity report) {
        return (BaseExerciseReportFragment) report.getSupportFragmentManager()
                .findFragmentByTag("BaseExerciseReportFragment");
    }
}
