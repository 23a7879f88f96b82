package com.vallenix.android.uni.feature.homework.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import com.vallenix.android.uni.feature.homework.data.UserHomework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The homework list (opened from the function list): the homeworks of the user's lectures, newest
 * first, as the server holds them.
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
    }
}
