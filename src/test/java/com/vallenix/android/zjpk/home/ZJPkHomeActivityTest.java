package com.vallenix.android.zjpk.home;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.zjpk.ZJPkMatchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.PkApi;
import unnamed.Router;
import unnamed.WebSocketApi;

/**
 * The PK home ("/pk/home/{tiCourse}/{courseId}", opened from the home menu): a new player's own
 * name and record from the server (no PK played this week, nor last week on the left arrow), with
 * full stamina; starting a PK takes a point of it on the server and, once its animation has
 * played, opens matching.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkHomeActivityTest {

    @Test
    public void showsRecordAndStartTakesStamina() throws Exception {
        AppServer.start();
        String nick = "用户" + signInTourist();

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/pk/home/zj/1");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJPkHomeActivity activity = Robolectric.buildActivity(ZJPkHomeActivity.class, opened).setup().get();
        waitFor(() -> nick.contentEquals(activity.viewNick.getText()));
        assertEquals(nick, activity.viewNick.getText().toString());
        // Full stamina: no recovery countdown is shown.
        assertEquals(View.GONE, activity.viewStrengthInfo.getVisibility());
        assertEquals("本周战绩", activity.viewDateLabel.getText().toString());
        assertEquals("0", activity.viewWinCount.getText().toString());
        assertEquals("0", activity.viewFailCount.getText().toString());
        // No win today: the next goal (1) needs one more, the later one (3) shows its total.
        assertEquals("再胜1场", activity.viewRewardInfo1.getText().toString());
        assertEquals("累积胜3场", activity.viewRewardInfo2.getText().toString());

        activity.viewDatePre.performClick();
        assertEquals("上周战绩", activity.viewDateLabel.getText().toString());
        assertEquals("0", activity.viewWinCount.getText().toString());

        int before = WebSocketApi.getWebSocketService().getHitPoint().blockingFirst().getData();
        assertEquals(5, before);
        activity.viewPkStart.performClick();
        PkApi api = WebSocketApi.getWebSocketService();
        waitFor(() -> api.getHitPoint().blockingFirst().getData() == before - 1);
        assertEquals(before - 1, (int) api.getHitPoint().blockingFirst().getData());
        assertFalse(activity.isFinishing());

        // The stamina's sub-hit animation plays to its end, which opens matching.
        waitFor(() -> activity.viewSubHitEndAni.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZJPkMatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(101, match.getIntExtra("sourceType", 0));
    }
}
