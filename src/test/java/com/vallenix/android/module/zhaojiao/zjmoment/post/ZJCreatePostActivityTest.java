/*
 * Checks the two post forms against the local server after a tourist signs in. The full form is
 * checked three times: the @ and label row must be hidden, an empty publish must leave it open
 * with a toast, and text sent from the title bar must finish it. That finish must carry an OK
 * result and the new post's id. The quiet form must publish with its zhaojiao handler and finish
 * with an OK result but no result intent.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.post;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.vallenix.android.module.zhaojiao.zjmoment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.ZJPostHandler;

/**
 * Writing a post: the zhaojiao form hides the @ and label entry, refuses an empty post, and
 * publishes the text through the server, closing with the new post's id; the quiet form
 * publishes through its zhaojiao handler and returns no post.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJCreatePostActivityTest {

    /**
     * Both tests start the server and sign in before building the activity, so publishing has a
     * session to use.
     */
    private static void logIn() throws Exception {
        AppServer.start();
        signInTourist();
    }

    @Test
    public void publishesThePostText() throws Exception {
        logIn();
        ZJCreatePostActivity activity = Robolectric.buildActivity(ZJCreatePostActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.at_and_label).getVisibility());

        // Called with no text, publish stops at the empty check: a toast is shown and the activity
        // is not finished.
        activity.publish();
        assertEquals("帖子不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.content.setText("今天刷了五十道题");
        // The title bar's right view is the publish button, so the click goes through the same
        // path a user's tap would.
        activity.titleBar.getRightView().performClick();
        // Publishing goes through the server asynchronously, and the activity finishes only after
        // the reply.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // getLongExtra falls back to 0 when the extra is absent, so a positive value shows the
        // server's new post id was returned.
        assertTrue(shadowOf(activity).getResultIntent().getLongExtra("postId", 0) > 0);
    }

    @Test
    public void quietFormPublishesThroughItsHandler() throws Exception {
        logIn();
        ZJCreatePostQuietActivity activity = Robolectric.buildActivity(ZJCreatePostQuietActivity.class).setup().get();
        // The quiet form must hold the zhaojiao handler rather than another implementation.
        assertTrue(activity.postHandler instanceof ZJPostHandler);
        activity.content.setText("打卡第三天");
        activity.titleBar.getRightView().performClick();
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The quiet form sets RESULT_OK without a result intent, unlike the full form, which
        // returns the post id.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
