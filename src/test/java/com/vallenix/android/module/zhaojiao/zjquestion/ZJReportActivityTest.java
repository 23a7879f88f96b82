/*
 * Opens the report for exercise "501" of course zjjs after a tourist signs in. The test waits
 * until the content view holds three children and the third is visible. It then checks the
 * promotion text in that third child.
 */
package com.vallenix.android.module.zhaojiao.zjquestion;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The zj exercise report ("/{tiCourse}/exercise/{exerciseId}/report"): under the score and answer
 * cards, a report without a paper average and under 70% correct shows the lecture promotion.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJReportActivityTest {

    @Test
    public void showsThePromotionUnderALowScore() throws Exception {
        AppServer.start();
        signInTourist();

        // exerciseId is passed as a string extra, not a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJReportActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("exerciseId", "501");
        ZJReportActivity activity = Robolectric.buildActivity(ZJReportActivity.class, intent).setup().get();
        // The wait needs both conditions: the third child may be added before the report's data
        // makes it visible.
        waitFor(() -> activity.contentView.getChildCount() == 3
                && activity.contentView.getChildAt(2).getVisibility() == View.VISIBLE);
        assertEquals(3, activity.contentView.getChildCount());
        View promotion = activity.contentView.getChildAt(2);
        assertEquals(View.VISIBLE, promotion.getVisibility());
        // The promotion's text view comes from the kuaiji module's resources, not this package's.
        assertEquals("成绩还有提升空间，来看看提分课程",
                ((android.widget.TextView) promotion.findViewById(com.vallenix.android.kuaiji.R.id.viewContent)).getText().toString());
    }
}
