/*
 * Checks the microphone gate in front of a lesson twice in one test, first with RECORD_AUDIO
 * denied and then with it granted. The helper opens the same route each time and builds a fresh
 * page from the started intent, so the two pages share the app and its permissions but nothing
 * else. With the permission denied, the refusal is played back through onRequestPermissionsResult.
 * With it granted, the page starts the study room and finishes itself.
 */
package com.vallenix.android.module.zixi.gridroom;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vallenix.android.module.zixi.studyroom.StudyRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * Entering a study-room lesson ("/zixi/room/{zixiId}/{lessonId}"): the live lesson needs the
 * microphone; refused, the page closes without entering; given, the lesson's room opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomWrapperActivityTest {

    /**
     * Asserting the target class before building means a changed route table fails at this check.
     */
    private static RoomWrapperActivity open(Application app) {
        Router.getInstance().open(app, "/zixi/room/5/7");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomWrapperActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RoomWrapperActivity.class, intent).setup().get();
    }

    @Test
    public void theLiveLessonOpensOnlyWithTheMicrophone() throws Exception {
        // The study room is for a signed-in user: a tourist account made through the server.
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        // Denying the permission first makes the page ask for the microphone instead of entering.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        RoomWrapperActivity refused = open(app);
        // The first permission of the last request must be the microphone; its requestCode is
        // reused below so the result reaches the page's handler for that request.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records permission requests but does not answer them, so the refusal is
        // delivered by calling the callback directly with PERMISSION_DENIED.
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        // Nothing opened but the system's request for the microphone.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(refused).getNextStartedActivity().getAction());
        // After the system's request, a null here means the refused page started no room.
        assertNull(shadowOf(refused).getNextStartedActivity());

        // Granting before a second page is opened lets that page skip the request and go straight
        // to StudyRoomActivity.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomWrapperActivity given = open(app);
        Intent room = shadowOf(given).getNextStartedActivity();
        assertEquals(StudyRoomActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(given.isFinishing());
    }
}
