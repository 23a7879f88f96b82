/*
 * Opens the shenlun OCR page by route for question 42 with the camera permission granted. It
 * presses capture and waits for a toast. The toast must say no text was read, the recognizing flag
 * must be reset and the page must stay open for another try.
 */
package com.vallenix.android.module.zhaojiao.zjocr.shenlun;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.Router;

/**
 * The shenlun answer photo ("/{tiCourse}/ocr/{questionId}"): the picture taken is sent to be read;
 * with no text read, the page tells so and stays for another picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJShenlunOcrActivityTest {

    @Test
    public void tellsWhenNoTextIsRead() throws Exception {
        AppServer.start();
        signInTourist();
        // Granted before the activity is built, so capture does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // In the route, zjjs fills the course part and 42 the question id, which the activity
        // keeps as a long.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zjjs/ocr/42");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJShenlunOcrActivity activity = Robolectric.buildActivity(ZJShenlunOcrActivity.class, opened).setup().get();
        assertEquals(42L, activity.questionId);

        activity.findViewById(R.id.ocr_capture).performClick();
        // Recognition runs asynchronously; any toast marks its end, and the next line checks which
        // one it was.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("拍照识别仅识别工整的手写答案，请重试～", ShadowToast.getTextOfLatestToast());
        // Resetting recognizing after a failed read lets the user take another picture; the page
        // does not finish.
        assertFalse(activity.recognizing);
        assertFalse(activity.isFinishing());
    }
}
