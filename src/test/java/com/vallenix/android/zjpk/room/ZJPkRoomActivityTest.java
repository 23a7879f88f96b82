package com.vallenix.android.zjpk.room;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.zjpk.home.ZJPkHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * A friend PK from the PK home: with no open room the server makes one for the player, and the
 * friend room opens on it, waiting for a friend to be invited, with the room's time left.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkRoomActivityTest {

    @Test
    public void friendPkOpensNewRoom() throws Exception {
        AppServer.start();
        int me = signInTourist();
        // The room is of the course chosen: 初级会计 picked, its course 101 (cjkjsw) the current one.
        openHomeAndPickSubject("初级会计");

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/pk/home/zj/1");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJPkHomeActivity home = Robolectric.buildActivity(ZJPkHomeActivity.class, opened).setup().get();
        View friendStart = home.findViewById(com.vallenix.android.zjpk.R.id.viewPkFriendStart);
        waitFor(() -> home.findViewById(com.vallenix.android.zjpk.R.id.viewNick) != null
                && ("用户" + me).contentEquals(((android.widget.TextView) home.findViewById(com.vallenix.android.zjpk.R.id.viewNick)).getText()));

        friendStart.performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent roomIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull(roomIntent);
        ZJPkRoomActivity room = Robolectric.buildActivity(ZJPkRoomActivity.class, roomIntent).setup().get();
        assertNotNull(room.pkRoomInfoBean);
        assertEquals(me, room.pkRoomInfoBean.creator);
        assertTrue(room.isOwner);
        assertEquals("待邀请好友", room.viewRoomLabel.getText().toString());
        assertEquals(101, room.pkRoomInfoBean.courseId);
        assertEquals("cjkjsw", room.pkRoomInfoBean.coursePrefix);
        assertEquals(300L, room.pkRoomInfoBean.surplusTime);
        // The player's own name comes from the PK users of the course.
        waitFor(() -> ("用户" + me).contentEquals(room.viewNickMine.getText()));
        assertEquals("用户" + me, room.viewNickMine.getText().toString());
    }
}
