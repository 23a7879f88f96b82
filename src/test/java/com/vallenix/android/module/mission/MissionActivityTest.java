package com.vallenix.android.module.mission;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallenix.android.module.mission.widget.MissionGroupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The task centre ("/zj/taskCenter"): shows the task groups and the coin balance from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {

    @Test
    public void showsTaskGroupsAndPoints() throws Exception {
        AppServer.start();
        // The task centre is for a logged-in user: a tourist account made through the server.
        signInTourist();
        openHomeAndPickSubject("初级会计");

        MissionActivity activity = Robolectric.buildActivity(MissionActivity.class).setup().get();
        // The first two children of the container are fixed; the task groups follow them.
        waitFor(() -> activity.viewContentContainer.getChildCount() == 4);
        assertEquals(4, activity.viewContentContainer.getChildCount());
        MissionGroupView first = (MissionGroupView) activity.viewContentContainer.getChildAt(2);
        assertEquals("新手任务", first.groupNameView.getText().toString());
        assertTrue(first.adapter.getItemCount() > 0);
        MissionGroupView second = (MissionGroupView) activity.viewContentContainer.getChildAt(3);
        assertEquals("每日任务", second.groupNameView.getText().toString());

        waitFor(() -> "100".contentEquals(activity.viewPoint.getText()));
        assertEquals("100", activity.viewPoint.getText().toString());
    }
}
