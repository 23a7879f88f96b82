package com.vallenix.android.uni.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContext;
import unnamed.LectureRouter;

/**
 * The template practice guide (opened from the function list with the course): "let's go" with
 * "I know" ticked keeps the guide as seen, starts the template practice and closes the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatePracticeGuideActivityTest {

    @Test
    public void startsTheTemplatePracticeAndKeepsTheGuideSeen() {
        Context app = RuntimeEnvironment.getApplication();
        // The guide status is kept in the app's own preferences (the application AppContext holds).
        AppContext.get().getSharedPreferences("guide_status", Context.MODE_PRIVATE).edit().clear().commit();
        TemplatePracticeGuideActivity activity = Robolectric.buildActivity(TemplatePracticeGuideActivity.class,
                LectureRouter.createCourseIntent(app, TemplatePracticeGuideActivity.class, 1)).setup().get();

        activity.findViewById(R.id.checked_i_know).performClick();
        activity.findViewById(R.id.text_next).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vallenix.android.uni.activity.question.QuestionActivity", started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("course_id", 0));
        assertEquals(13, started.getIntExtra("from", 0));
        assertTrue(activity.isFinishing());
        assertTrue(AppContext.get().getSharedPreferences("guide_status", Context.MODE_PRIVATE).getBoolean("guide.template", false));
    }
}
