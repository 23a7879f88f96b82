package com.vallenix.android.uni.feature.mijuan;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The mijuan's detail (opened from the function list): its title and how many made it; on sale and
 * not bought, its paper can't be answered yet and there is nothing more to buy while the sale runs.
 */
@RunWith(RobolectricTestRunner.class)
public class MijuanDetailActivityTest {

    @Test
    public void showsTheMijuanAndKeepsItsUnboughtPaperClosed() throws Exception {
        AppServer.start();
        signInTourist();

        MijuanDetailActivity detail = Robolectric.buildActivity(MijuanDetailActivity.class).setup().get();
        waitFor(() -> "2026 初级会计密卷".contentEquals(detail.titleView.getText()));
        assertEquals("2026 初级会计密卷", detail.titleView.getText().toString());
        assertTrue(detail.answerNumView.getText().toString().contains("320"));
        assertFalse(detail.answerBtn.isEnabled());
        assertEquals(View.GONE, detail.buyBtn.getVisibility());
    }
}
