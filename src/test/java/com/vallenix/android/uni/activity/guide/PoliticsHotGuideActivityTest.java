/*
 * Clears the guide-status preferences and opens the hot-topic guide through LectureRouter with 1,
 * 11 and 3. It then clicks next without ticking the box. It checks that the started
 * QuestionActivity carries a createForm with the type and sprint id, that the guide finishes, and
 * that guide.politics_hot is not stored as true.
 */
package com.vallenix.android.uni.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The guide of a sprint's hot topics, as the function list opens it: going on without ticking the
 * box makes the sprint's exercise, and the guide is not kept as seen.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliticsHotGuideActivityTest {

    @Test
    public void makesTheSprintsExerciseAndShowsTheGuideAgainUnlessTicked() {
        Context app = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the clear is written before the guide reads the status.
        AppContext.get().getSharedPreferences("guide_status", Context.MODE_PRIVATE).edit().clear().commit();
        LectureRouter.toSprintKeypointGuide(app, 1, 11, 3);
        // The guide's intent is the one LectureRouter started from the application.
        PoliticsHotGuideActivity guide = Robolectric.buildActivity(PoliticsHotGuideActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        guide.findViewById(R.id.text_next).performClick();

        Intent exercise = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.vallenix.android.uni.activity.question.QuestionActivity", exercise.getComponent().getClassName());
        // createForm lists type then sprintId, both as strings, 11 and 3 from the router call; the
        // 1 passed first is not in it.
        assertEquals("[{\"name\":\"type\",\"value\":\"11\"},{\"name\":\"sprintId\",\"value\":\"3\"}]",
                exercise.getStringExtra("createForm"));
        assertTrue(guide.isFinishing());
        // With default false, either an absent key or a false value passes.
        assertFalse(AppContext.get().getSharedPreferences("guide_status", Context.MODE_PRIVATE)
                .getBoolean("guide.politics_hot", false));
    }
}
