package com.vallenix.android.uni.activity.sikao;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.vallenix.android.uni.data.Keypoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The extension keypoints of one keypoint of an exercise: the keypoint heads the list, and its
 * extension keypoints come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseKeypointExtensionActivityTest {

    @Test
    public void listsTheKeypointsExtensions() throws Exception {
        AppServer.start();
        Intent intent = LectureRouter.createCourseIntent(RuntimeEnvironment.getApplication(),
                ExerciseKeypointExtensionActivity.class, 1)
                .putExtra("exerciseId", 1)
                .putExtra("keypoint", "{\"id\":501,\"name\":\"会计概述\",\"count\":2}");
        ExerciseKeypointExtensionActivity activity = Robolectric.buildActivity(ExerciseKeypointExtensionActivity.class,
                intent).setup().get();
        waitFor(() -> activity.keypoints != null && activity.keypoints.size() == 1);
        assertEquals("会计主体", activity.keypoints.get(0).getName());
        // The list: the keypoint's header, then its one extension keypoint.
        assertEquals(2, activity.listView.getAdapter().getCount());
        assertEquals("会计主体", ((Keypoint) activity.listView.getAdapter().getItem(1)).getName());
    }
}
