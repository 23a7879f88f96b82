/*
 * Checks the user report screen in two tests. The first opens the report through the router for
 * quiz 1 of course cjkjsw. It waits for the report and the chart labels, then checks the score,
 * answer count, radar and seven chart labels filled from the server. The second renders the radar
 * directly from an empty report and expects its container to be hidden.
 */
package com.vallenix.android.module.home.zj.zjreport;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * The user report ("/{tiCourse}/zjuser/report"): the forecast score, answer count and keypoint
 * radar of the question bank's quiz, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJUserReportActivityTest {

    @Test
    public void showsTheReportOfTheQuiz() throws Exception {
        // The server starts before signInTourist, which makes the tourist account through it.
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        // The path's first segment becomes the activity's tiCourse, as the check on "cjkjsw" below
        // confirms.
        Router.getInstance().open(app, "/cjkjsw/zjuser/report?quizId=1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZJUserReportActivity.class.getName(), intent.getComponent().getClassName());

        ZJUserReportActivity activity = Robolectric.buildActivity(ZJUserReportActivity.class, intent).setup().get();
        // The report field and the chart's labels fill at different moments, so the wait covers
        // both before any field is read.
        waitFor(() -> activity.report != null && !activity.viewQuestionCountChart.xLabels.isEmpty());

        assertEquals("cjkjsw", activity.tiCourse);
        // The score keeps its decimal here, 72.5, where the zj home card shows the same forecast
        // floored to 72.
        assertEquals("72.5", activity.score.getText().toString());
        assertEquals("120", activity.viewAnswerNum.getText().toString());
        // Three keypoints are enough for the radar.
        assertEquals(View.VISIBLE, activity.viewAnalysisContainer.getVisibility());
        // Three or more label views on the radar match the three keypoints that make it visible.
        assertTrue(activity.charView.labelViews.size() >= 3);
        // The last seven days, each labelled with its date.
        assertEquals("12.09", activity.viewQuestionCountChart.xLabels.get(0));
        assertEquals(7, activity.viewQuestionCountChart.xLabels.size());
    }

    @Test
    public void twoKeypointsOrFewerHideTheRadar() throws Exception {
        AppServer.start();
        signInTourist();
        // The intent is built directly, skipping the router, and course "none" is passed as
        // tiCourse.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJUserReportActivity.class);
        intent.putExtra("tiCourse", "none");
        ZJUserReportActivity activity = Robolectric.buildActivity(ZJUserReportActivity.class, intent).setup().get();
        // The report is replaced by a newly built bean before rendering, so the radar is drawn
        // from that bean rather than from the server's reply.
        activity.report = new com.vallenix.android.module.home.zj.zjreport.data.ZJReportBean();
        activity.renderRadarChart();

        assertEquals(View.GONE, activity.viewAnalysisContainer.getVisibility());
    }
}
