package com.vallenix.android.uni.feature.mkds.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.vallenix.android.uni.feature.mkds.data.MkdsReportBrief;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The mock exams' home: it loads the latest exam and the user's report history from the server
 * and shows them under the history's label, with the banner that offers enrolment in the exam,
 * in a page that a pull loads again.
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

        // The page scrolls inside the pull-to-refresh layout, and a pull loads it all again.
        assertSame(home.scrollView, home.pullRefreshContainer.getContentView());
        List<MkdsReportBrief> loaded = home.reportBriefs;
        home.pullRefreshContainer.autoRefresh();
        waitForAnimated(() -> home.reportBriefs != loaded && !home.pullRefreshContainer.isRefreshing());
        assertNotSame(loaded, home.reportBriefs);
        assertFalse(home.pullRefreshContainer.isRefreshing());
    }
}
