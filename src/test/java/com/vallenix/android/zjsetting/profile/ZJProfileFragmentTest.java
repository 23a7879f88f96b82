/*
 * Starts home the way the navigator does, switches to the profile tab, and waits for the
 * fragment's user data from the server. It then finds the order row and the customer-service row
 * among the fragment's items, checks the order row's text, and runs the service row's action to
 * open the chat screen.
 */
package com.vallenix.android.zjsetting.profile;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.easemob.helpdeskdemo.ui.ChatActivity;
import com.vallenix.android.home.setting.data.ProfileMeCardTitle;
import com.vallenix.android.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppLaunchChecker;
import unnamed.CourseNavigator;

/**
 * The profile tab ("我的") of home: its rows, with the user's order entry from the server, and
 * its customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJProfileFragmentTest {

    @Test
    public void profileTabShowsItsRowsWithTheUsersEntries() throws Exception {
        AppServer.start();
        AppLaunchChecker.setPrivacyAgreed();
        signInTourist();
        CourseNavigator.navigateHome(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup tabs = home.findViewById(android.R.id.tabs);

        // The fourth tab is the profile tab; after the click the main looper is run so the
        // fragment transaction commits and the fragment can be found by its tag.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZJProfileFragment fragment = (ZJProfileFragment) home.getSupportFragmentManager()
                .findFragmentByTag("profile");
        waitFor(() -> fragment.userHome != null);

        assertNotNull(fragment.userHome);
        // Every item the fragment holds must reach the list's adapter, so the two counts match.
        assertEquals(fragment.items.size(), fragment.recyclerView.getAdapter().getItemCount());
        ProfileMeCardTitle orders = null;
        ProfileMeCardTitle service = null;
        for (Object item : fragment.items) {
            if (item instanceof ProfileMeCardTitle && "我的订单".equals(((ProfileMeCardTitle) item).title)) {
                orders = (ProfileMeCardTitle) item;
            } else if (item instanceof ProfileMeCardTitle && "在线客服".equals(((ProfileMeCardTitle) item).title)) {
                service = (ProfileMeCardTitle) item;
            }
        }
        assertNotNull(orders);
        // The order row's description carries the count of unpaid orders from the server, here
        // one.
        assertEquals("1个待支付", orders.description);

        // 在线客服 opens the customer-service chat, which takes the user in.
        service.action.run();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        // Waiting for the send button shows the chat screen got as far as its chat view instead of
        // closing.
        waitFor(() -> chat.findViewById(com.easemob.helpdeskdemo.R.id.btn_send) != null);
        assertFalse(chat.isFinishing());
    }
}
