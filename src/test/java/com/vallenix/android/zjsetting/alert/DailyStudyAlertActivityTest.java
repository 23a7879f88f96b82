/*
 * Opens the alert screen twice through its route against the server. The first instance must show
 * the alert off at 08:00, and it is then switched on. The second instance is built fresh and must
 * read the saved state back. Each wait on the progress dialog keeps the next check after the
 * server call it depends on.
 */
package com.vallenix.android.zjsetting.alert;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * The daily study alert ("/zjstudystatistics/alert"): it shows the alert the server keeps, and switching it on is saved there.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyStudyAlertActivityTest {

    private static DailyStudyAlertActivity open() {
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zjstudystatistics/alert");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DailyStudyAlertActivity.class, opened).setup().get();
    }

    @Test
    public void switchingTheAlertOnIsSaved() throws Exception {
        AppServer.start();
        signInTourist();

        DailyStudyAlertActivity first = open();
        waitFor(() -> !first.getDialogManager().isProgressShowing());
        assertEquals("08:00", first.viewAlertTime.getText().toString());
        assertFalse(first.alertItem.isChecked());

        View switchView = first.alertItem.findViewById(R.id.switch_profile_switch);
        switchView.performClick();
        // The flag is already 1 right after the click; the wait that follows holds back the second
        // opening until the save's progress dialog is gone.
        assertEquals(1, first.alertEnabled);
        waitFor(() -> !first.getDialogManager().isProgressShowing());

        // Opened again, the screen shows the alert switched on, as the server now keeps it.
        DailyStudyAlertActivity second = open();
        // The second screen loads the alert anew, so its switch turning checked reflects the state
        // saved by the first.
        waitFor(second.alertItem::isChecked);
        assertTrue(second.alertItem.isChecked());
    }
}
