/*
 * Opens the study assistant's QR-code screen through the router with an empty qrUrl and checks
 * that pressing save shows a load-failure toast. The local server is started, a tourist is signed
 * in and storage-write permission is granted before the screen opens. The router only starts an
 * activity, so the test reads the intent it started and builds the activity from it.
 */
package com.vallenix.android.kjstudycenter.assist;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.Router;

/**
 * The study assistant's QR code ("/kjstudycenter/assist", from a course's detail with its
 * inspector's code): saving a code that the course has none of tells the user to come back.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyAssistActivityTest {

    @Test
    public void savingWithoutACodeTellsTheUser() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The query value after qrUrl= is empty, so the screen has no code to save.
        Router.getInstance().openUrl(app, "/kjstudycenter/assist?qrUrl=");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checks that the route resolved to this activity before building it from the intent.
        assertEquals(StudyAssistActivity.class.getName(), intent.getComponent().getClassName());
        StudyAssistActivity activity = Robolectric.buildActivity(StudyAssistActivity.class, intent).setup().get();

        activity.binding.save.performClick();
        // Idling the main looper runs what the click posted, so the toast exists before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据加载失败，请退出后重新尝试", ShadowToast.getTextOfLatestToast());
    }
}
