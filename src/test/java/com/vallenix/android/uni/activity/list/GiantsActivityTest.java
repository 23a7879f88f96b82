/*
 * Opens GiantsActivity for course 101 against the test AppServer and waits until the tree holds
 * the course's two giant keypoints. The first test calls the item listener on the second keypoint
 * and expects the out-of-range toast and no started activity. The second calls it on the first
 * keypoint, checks the QuestionActivity intent's createForm, and then builds that exercise and
 * waits for four options on question 0. Both call the listener directly, not through a row click.
 */
package com.vallenix.android.uni.activity.list;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.ui.question.OptionItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The giant keypoint tree of the course (opened from the function list with the course): it
 * shows the course's giant keypoints, and one with no questions can't be practised.
 */
@RunWith(RobolectricTestRunner.class)
public class GiantsActivityTest {

    @Test
    public void showsTheGiantTreeAndRefusesAnEmptyKeypoint() throws Exception {
        AppServer.start();
        GiantsActivity activity = Robolectric.buildActivity(GiantsActivity.class,
                LectureRouter.createCourseIntent(RuntimeEnvironment.getApplication(), GiantsActivity.class, 101))
                .setup().get();
        // Loading is asynchronous; the wait condition is the same count that is asserted next.
        waitFor(() -> activity.treeview.getAdapter() != null && activity.treeview.getAdapter().getCount() == 2);
        assertEquals(2, activity.treeview.getAdapter().getCount());
        // keypoints is filled in tree order, 会计要素 first. After loading, container_content is
        // shown.
        assertEquals("会计要素", activity.keypoints.get(0).getName());
        // Loaded, the tree's page shows.
        assertEquals(View.VISIBLE, activity.findViewById(com.vallenix.android.kuaiji.R.id.container_content).getVisibility());

        // "会计科目" holds no questions: a tap tells so and opens nothing.
        Keypoint empty = activity.keypoints.get(1);
        // Calling the listener directly makes the result independent of row layout.
        activity.itemListener.onKeypointClick(empty);
        assertEquals(activity.getString(com.vallenix.android.kuaiji.R.string.tip_cant_exercise_for_outof_range),
                ShadowToast.getTextOfLatestToast());
        // Nothing was started: the refusal comes before any navigation.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aGiantWithQuestionsStartsItsExercise() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        GiantsActivity activity = Robolectric.buildActivity(GiantsActivity.class,
                LectureRouter.createCourseIntent(app, GiantsActivity.class, 101)).setup().get();
        // Only the keypoint list is needed here, because the listener is called directly.
        waitFor(() -> activity.keypoints != null && activity.keypoints.size() == 2);

        // "会计要素" holds two questions: its exercise opens on them.
        activity.itemListener.onKeypointClick(activity.keypoints.get(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        // createForm carries keypointId 601 and type 3, both as strings.
        assertEquals("[{\"name\":\"keypointId\",\"value\":\"601\"},{\"name\":\"type\",\"value\":\"3\"}]",
                intent.getStringExtra("createForm"));
        QuestionActivity exercise = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // The wait accepts four or more options, and the assert then pins exactly four.
        waitFor(() -> OptionItems.of(exercise, 0).size() >= 4);
        assertEquals(4, OptionItems.of(exercise, 0).size());
    }

}
