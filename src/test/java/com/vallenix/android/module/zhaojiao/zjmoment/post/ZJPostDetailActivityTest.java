/*
 * Opens the post detail activity with a long postId extra after a tourist signs in. For post 5301
 * it waits for the post to load and checks the content, author name and like count. It also checks
 * that the follow button stays hidden. For an id the server lacks it waits for the activity to
 * finish.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.post;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * A post's page loads the post of its id from the server and shows it in the zhaojiao style,
 * without the follow button; a post that is not there closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPostDetailActivityTest {

    /**
     * Builds the intent with the id as a long extra; setup runs the activity through create, start
     * and resume.
     */
    private static ZJPostDetailActivity open(long postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJPostDetailActivity.class)
                .putExtra("postId", postId);
        return Robolectric.buildActivity(ZJPostDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePostOfItsId() throws Exception {
        AppServer.start();
        signInTourist();

        ZJPostDetailActivity activity = open(5301);
        // The activity must use the zhaojiao subclass of the common view, which is what hides the
        // follow button.
        assertTrue(activity.commonView instanceof ZJPostDetailCommonView);
        // The post is fetched asynchronously; its field stays null until the server replies.
        waitFor(() -> activity.commonView.post != null);
        assertEquals("资产负债表的三个要素怎么记？", activity.commonView.content.getText().toString());
        assertEquals("会计小白", activity.commonView.postUserInfoView.userName.getText().toString());
        assertEquals("3", activity.commonView.likeCount.getText().toString());
        assertEquals(View.GONE, activity.commonView.postUserInfoView.followButton.getVisibility());

        // Id 999999 is not on the server, so the activity is expected to close itself instead of
        // showing an empty page.
        ZJPostDetailActivity missing = open(999999);
        waitFor(missing::isFinishing);
        assertTrue(missing.isFinishing());
    }
}
