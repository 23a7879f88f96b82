package com.vallenix.android.kjhome.discovery;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.module.zhaojiao.zjmoment.post.ZJCreatePostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;
import unnamed.UserManager;

/**
 * The KJ discovery ("/kjdiscovery/home"): the community feed with the user's unread count; posting
 * first joins the community, then opens the post editor.
 */
@RunWith(RobolectricTestRunner.class)
public class KJDiscoveryActivityTest {

    @Test
    public void showsUnreadCountAndJoinsBeforePosting() throws Exception {
        // The community's 会计小白 signs in, with one unread message.
        signInByCode("13800000007");

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjdiscovery/home");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KJDiscoveryActivity activity = Robolectric.buildActivity(KJDiscoveryActivity.class, opened).setup().get();
        assertTrue(activity.recommendFragment.isAdded());
        waitFor(() -> activity.binding.notificationGroup.getVisibility() == View.VISIBLE);
        assertEquals("1", activity.binding.entryNotificationCount.getText().toString());

        waitFor(() -> activity.viewModel.getCommunityInfo() != null);
        activity.binding.createPost.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The signed-in user outlives this test in the UserManager singleton.
        UserManager.getInstance().clear();
        assertTrue(activity.viewModel.getCommunityInfo().isHasJoinCommunity());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZJCreatePostActivity.class.getName(), editor.getComponent().getClassName());
    }
}
