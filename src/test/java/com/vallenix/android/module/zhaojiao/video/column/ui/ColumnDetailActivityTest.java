package com.vallenix.android.module.zhaojiao.video.column.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * A column's page, opened as the video home opens it: it shows the column and lists its lessons
 * from the server, and following it switches the follow state on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailActivityTest {

    @Test
    public void showsTheColumnAndFollowsIt() throws Exception {
        AppServer.start();
        signInTourist();

        Application app = RuntimeEnvironment.getApplication();
        ColumnDetailActivity.launch(app, 601);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ColumnDetailActivity activity = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();

        waitFor(() -> activity.columnDetail != null);
        assertEquals("会计基础直播专栏", activity.tvTitle.getText().toString());
        assertEquals("1.2k人已蹭课", activity.viewPersons.getText().toString());
        assertEquals(2, activity.dirAdapter.columnItems.size());

        activity.viewFocus.performClick();
        waitFor(() -> activity.columnDetail.subScribeStatus == 1);
        assertEquals(1, activity.columnDetail.subScribeStatus);
    }
}
