/*
 * Starts the screen directly with one extra in each test. A study material id is resolved through
 * the server into a local file that is handed to a PDF viewer. An empty url makes the screen close
 * at once.
 */
package com.vallenix.downloader.singlefile;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The PDF screen ("/viewpdf", "/jingpinban/material"): a study material's address comes from the
 * server and a local file goes to a PDF viewer app; an empty address only closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleFileRouterTest {

    @Test
    public void opensTheStudyMaterialFromTheServerInAPdfViewer() throws Exception {
        AppServer.start();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SingleFileRouter.class)
                .putExtra("userStudyMaterialId", "7");
        SingleFileRouter activity = Robolectric.buildActivity(SingleFileRouter.class, start).setup().get();

        // The material's address comes back from the server later, so the test waits for the
        // screen to finish before reading what it started.
        waitFor(activity::isFinishing);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // Only the path's end is compared, so any directory prefix before the download folder
        // still passes.
        assertTrue(viewer.getData().getPath().endsWith("/sdcard/Download/jingpinban-material-7.pdf"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyAddressOpensNothing() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SingleFileRouter.class)
                .putExtra("url", "");
        SingleFileRouter activity = Robolectric.buildActivity(SingleFileRouter.class, start).setup().get();

        assertTrue(activity.isFinishing());
        // Every started intent is drained and none may be a view intent, so starting some other
        // screen still passes, while handing a file to a viewer fails.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }
}
