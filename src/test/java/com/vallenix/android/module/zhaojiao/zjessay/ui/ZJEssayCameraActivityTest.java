/*
 * Follows the camera search from its route to the result count, under Robolectric with the local
 * AppServer. The route's intent is built into ZJEssayCameraActivity, and its capture button writes
 * a picture and starts ZJPicSearchResultActivity with the picture's path. The result page's
 * fragment then shows the count the server answered. Camera and storage permissions are granted
 * before the activity is built, so it starts with cameraPermissionGranted already true.
 */
package com.vallenix.android.module.zhaojiao.zjessay.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.zjti.ui.ZJPicSearchResultActivity;
import com.vallenix.android.ti.search.home.SearchCommonQuestionFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * The camera search ("/ocr/search/ti", as the question search opens it): the picture taken is
 * searched on the picture search result page, which sends it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJEssayCameraActivityTest {

    @Test
    public void searchesThePictureTaken() throws Exception {
        AppServer.start();
        signInTourist();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records started intents instead of launching them. So each screen's intent
        // is taken from the application's shadow and built by hand with buildActivity.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/ocr/search/ti");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZJEssayCameraActivity.class.getName(), opened.getComponent().getClassName());
        ZJEssayCameraActivity activity = Robolectric.buildActivity(ZJEssayCameraActivity.class, opened).setup().get();
        assertTrue(activity.cameraPermissionGranted);

        activity.findViewById(R.id.ocr_capture).performClick();
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZJPicSearchResultActivity.class.getName(), result.getComponent().getClassName());
        // The picPath extra must name a file that exists on disk, so the capture has written the
        // picture before the result page starts.
        assertTrue(new File(result.getStringExtra("picPath")).exists());
        assertTrue(activity.isFinishing());

        // The result page searches the picture on the server, which answers how many it found.
        ZJPicSearchResultActivity page = Robolectric.buildActivity(ZJPicSearchResultActivity.class, result).setup().get();
        // The fragment is found by its container id R.id.search_content rather than by a tag, and
        // the cast assumes that container holds a SearchCommonQuestionFragment.
        SearchCommonQuestionFragment list = (SearchCommonQuestionFragment) page.getSupportFragmentManager().findFragmentById(R.id.search_content);
        // An empty count text means no answer has been shown yet. The expected text carries the
        // count 0 from the server.
        waitFor(() -> list.resultCountView.getText().length() > 0);
        assertEquals("共找到0道题", list.resultCountView.getText().toString());
    }
}
