/*
 * Opens the study room sale centre through the router with a course and a centre id. Only the test
 * server is started and no one signs in. It reads the row of rooms the server filled, in server
 * order. Tapping the second room starts the study room home, which is read from the activity's
 * shadow because the activity starts it, not the application.
 */
package com.vallenix.android.module.zixi.buy;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.salecenter.R;
import com.vallenix.android.module.zixi.home.ZixiHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import unnamed.Router;

/**
 * The study room's sale centre ("/studyroom/buy"), opened through its route: above the guides it
 * lists the course's rooms that the user has, from the server, and a room opens its home.
 */
@RunWith(RobolectricTestRunner.class)
public class ZixiSaleCenterActivityTest {

    @Test
    public void listsTheUsersRoomsAndOpensOne() throws Exception {
        AppServer.start();
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/studyroom/buy?tiCourse=zj&centerId=301");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Asserting the target class first means a wrong route fails here rather than when the
        // page is built.
        assertEquals(ZixiSaleCenterActivity.class.getName(), opened.getComponent().getClassName());
        ZixiSaleCenterActivity activity =
                Robolectric.buildActivity(ZixiSaleCenterActivity.class, opened).setup().get();

        // brief_infos comes from the salecenter module's R, which is why that module's R is
        // imported here and not the app's.
        LinearLayout rooms = activity.findViewById(R.id.brief_infos);
        // Rooms are added only after the server answers; waiting for exactly two keeps the text
        // asserts from reading a half-filled row.
        waitFor(() -> rooms.getChildCount() == 2);
        assertEquals("我的刷题训练", ((TextView) rooms.getChildAt(0)).getText().toString());
        assertEquals("晨读自习室", ((TextView) rooms.getChildAt(1)).getText().toString());

        // performClick runs the row's listener at once, so the started intent can be read on the
        // next line without waiting.
        rooms.getChildAt(1).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZixiHomeActivity.class.getName(), room.getComponent().getClassName());
    }
}
