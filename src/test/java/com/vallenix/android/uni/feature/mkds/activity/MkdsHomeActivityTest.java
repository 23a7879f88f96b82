package com.vallenix.android.uni.feature.mkds.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The mock exams' home: it loads the latest exam and the user's report history from the server
 * and shows them under the history's label, with the banner that offers enrolment in the exam.
 */
@RunWith(RobolectricTestRunner.class)
public class MkdsHomeActivityTest {

    @Test
    public void showsTheHistoryOfTheLatestExam() throws Exception {
        AppServer.start();
        signInTourist();

        MkdsHomeActivity home = Robolectric.buildActivity(MkdsHomeActivity.class).setup().get();
        waitFor(() -> home.mainWrapper.getVisibility() == View.VISIBLE || home.isFinishing());
        assertFalse(home.isFinishing());
        assertEquals(11, home.currentInfo.getId());
        assertEquals(1, home.reportBriefs.size());
        assertEquals("初级会计", home.selectedLabel.getName());
        // The exam starts in an hour and the user has not enrolled: the banner offers enrolment.
        assertEquals(View.VISIBLE, home.banner.getVisibility());
        assertEquals("立即报名", home.bannerBtn.getText().toString());
    }
}
