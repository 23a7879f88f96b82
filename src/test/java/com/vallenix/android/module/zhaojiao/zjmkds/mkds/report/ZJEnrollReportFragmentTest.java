/*
 * Attaches ZJEnrollReportFragment for course prefix "zjjs" to a bare FbActivity, against the local
 * AppServer. It waits until the report item holds both the score view and a visible union-report
 * button, then checks the chosen label, the score and the button.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.mkds.report;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.gwy.mkds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * One course's mock-exam history (a page of the enroll report): the label of the latest exam is
 * chosen, and its latest report shows with the way to the union exam's report.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJEnrollReportFragmentTest {

    @Test
    public void showsTheLatestLabelsLastReport() throws Exception {
        AppServer.start();
        signInTourist();

        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        // newInstance takes only the course prefix, so "zjjs" alone selects which course's history
        // the fragment asks for.
        ZJEnrollReportFragment fragment = ZJEnrollReportFragment.newInstance("zjjs");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The && stops at the score lookup while that view is absent. The union-button lookup
        // therefore runs only once the score view is present.
        waitFor(() -> fragment.reportItemContainer.findViewById(R.id.mkds_mine_score) != null
                && fragment.reportItemContainer.findViewById(R.id.view_union_report).getVisibility() == View.VISIBLE);

        assertEquals("教师招聘", fragment.currLabelView.getText().toString());
        assertEquals("88分", ((TextView) fragment.reportItemContainer.findViewById(R.id.mkds_mine_score)).getText().toString());
        assertEquals(View.VISIBLE, fragment.reportItemContainer.findViewById(R.id.view_union_report).getVisibility());
    }
}
