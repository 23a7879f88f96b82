/*
 * Starts AppServer and lets LectureRouter.openLogistics start the logistics page from a bare
 * FbActivity host. The page is built from the very intent the router produced, so any extras the
 * router sets reach it. The test then waits for the empty tip, found by its view tag in the list
 * container, and compares its text with the string resource.
 */
package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The parcels of the lectures bought (logistics), opened from the profile: they are loaded from
 * the server, and where the user has none the page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsListActivityTest {

    @Test
    public void showsThatThereAreNoParcels() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.openLogistics(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LogisticsListActivity activity = Robolectric.buildActivity(LogisticsListActivity.class, intent).setup().get();

        ViewGroup list = activity.findViewById(R.id.list_container);
        // The list loads from the server after setup, so the tip is polled for rather than looked
        // up at once; once it exists, the lookup below finds the same view.
        waitFor(() -> list.findViewWithTag("density_utils_empty_tip") != null);
        TextView tip = list.findViewWithTag("density_utils_empty_tip");
        assertEquals(activity.getString(R.string.logistics_list_empty_tips), tip.getText().toString());
    }
}
