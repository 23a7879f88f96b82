package com.vallenix.android.zjpk;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.ZjPkSocketManager;

/**
 * Matching (opened by the PK home's start): the fail view with its rematch button when the PK
 * socket can't be opened; rematch shows the matching view again while it reconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkMatchActivityTest {

    @Test
    public void showsFailWhenTheSocketCannotConnect() throws Exception {
        AppServer.start();
        signInTourist();

        ZJPkMatchActivity.start(RuntimeEnvironment.getApplication(), 101);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJPkMatchActivity activity = Robolectric.buildActivity(ZJPkMatchActivity.class, opened).setup().get();
        assertEquals(101, activity.sourceType);

        // The server stand-in answers plain HTTP, so the socket's handshake fails.
        waitFor(() -> activity.matchFailContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.matchFailContainer.getVisibility());
        assertEquals(View.GONE, activity.matchingContainer.getVisibility());

        activity.pkRematchView.performClick();
        assertEquals(View.VISIBLE, activity.matchingContainer.getVisibility());
        assertEquals(View.GONE, activity.matchFailContainer.getVisibility());
        // The shared socket stops trying again, as the PK home does on its return.
        ZjPkSocketManager.getInstance().close();
    }
}
