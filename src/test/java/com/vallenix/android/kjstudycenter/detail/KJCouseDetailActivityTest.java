package com.vallenix.android.kjstudycenter.detail;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.kjstudycenter.detail.bean.PeriodBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * A study-centre course's detail ("/kjstudycenter/detail/{courseId}", as the course list opens
 * it): the header and chapters come from the server, and a period's homework opens the exercise
 * the server makes for it.
 */
@RunWith(RobolectricTestRunner.class)
public class KJCouseDetailActivityTest {

    @Test
    public void showsCourseAndOpensHomeworkExercise() throws Exception {
        AppServer.start();
        signInTourist();

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjstudycenter/detail/1");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KJCouseDetailActivity activity = Robolectric.buildActivity(KJCouseDetailActivity.class, opened).setup().get();
        waitFor(() -> activity.chapterAdapter.chapters != null);
        assertEquals("初级会计零基础班", activity.detailTopBinding.titleText.getText().toString());
        assertEquals("王老师", activity.detailTopBinding.teacherName.getText().toString());
        assertEquals(1, activity.chapterAdapter.getGroupCount());
        assertEquals(2, activity.chapterAdapter.getChildrenCount(0));

        // The first period's homework: its exercise is made on the server, and its status (not
        // submitted) is fetched before the exercise opens.
        PeriodBean period = activity.chapterAdapter.getChild(0, 0);
        View row = activity.chapterAdapter.getChildView(0, 0, false, null, new FrameLayout(activity));
        row.findViewById(com.vallenix.android.kjstudycenter.R.id.viewHomeWorkMockArea).performClick();
        waitFor(() -> activity.homeworkId != 0);
        assertNotEquals(0, period.exerciseId);
        assertEquals(501, activity.homeworkId);
    }
}
