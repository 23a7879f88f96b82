/*
 * Opens the keypoint extension tree for exercise 1 of course 1 against the test server, which
 * holds no extensions for it. It checks the empty state: once the adapter is set it has no rows,
 * and the root container holds the tip view, found by its tag.
 */
package com.vallenix.android.uni.activity.sikao;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The tree of an exercise's extension keypoints: where the server holds none for the exercise, the
 * tree says there is no keypoint extension.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseKeypointExtensionTreeActivityTest {

    @Test
    public void anExerciseWithoutExtensionsShowsTheEmptyTip() throws Exception {
        AppServer.start();
        Intent intent = LectureRouter.createCourseIntent(RuntimeEnvironment.getApplication(),
                ExerciseKeypointExtensionTreeActivity.class, 1).putExtra("exerciseId", 1);
        ExerciseKeypointExtensionTreeActivity tree = Robolectric.buildActivity(
                ExerciseKeypointExtensionTreeActivity.class, intent).setup().get();
        // The test waits for the adapter rather than for a count, since an empty list never
        // reaches a count above zero.
        waitFor(() -> tree.treeView.getAdapter() != null);
        assertEquals(0, tree.treeView.getAdapter().getCount());
        // The tip is found by tag, not by id, and searched for only under the root container.
        TextView tip = tree.rootContainer.findViewWithTag("density_utils_empty_tip");
        assertNotNull(tip);
        assertEquals("没有考点扩展", tip.getText().toString());
    }
}
