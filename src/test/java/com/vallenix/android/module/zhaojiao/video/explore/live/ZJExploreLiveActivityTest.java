package com.vallenix.android.module.zhaojiao.video.explore.live;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.truman.engine.NativeLiveEngine;
import com.vallenix.truman.engine.Callback;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.Router;
import unnamed.StudyTimeTracker;
import unnamed.UserManager;

/**
 * The zj explore live page, opened from its route ("/webrtc/live/explore/{kePrefix}/episode/{episodeId}"):
 * when the teacher ends the class the page says so, the study time stops being tracked, and
 * closing the message leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJExploreLiveActivityTest {

    @Test
    public void endOfClassLeadsToTheComment() throws Exception {
        AppServer.start();
        signInByCode("13800000032");
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().open(app, "/webrtc/live/explore/zj/episode/9101?bizId=501&bizType=1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZJExploreLiveActivity.class.getName(), intent.getComponent().getClassName());

        ZJExploreLiveActivity activity = Robolectric.buildActivity(ZJExploreLiveActivity.class, intent).setup().get();
        waitFor(() -> activity.playerPresenter != null && activity.playerPresenter.connected);
        assertEquals("lecture.explore.live", activity.getPageId());
        StudyTimeTracker.getInstance().setTrackStateAndTime(2, 30);

        // The native engine tells its callback that the teacher ended the class.
        Method endClass = Callback.class.getDeclaredMethod("onEndClass");
        endClass.setAccessible(true);
        endClass.invoke(((NativeLiveEngine) activity.engine).callback);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("课程已结束", ((TextView) dialog.findViewById(R.id.alert_dialog_message)).getText().toString());
        assertEquals(StudyTimeTracker.TRACKSTATE_UNTRACK, StudyTimeTracker.getInstance().trackState);
        assertEquals(0, StudyTimeTracker.getInstance().studyTimeOffset);

        // Closing the message leaves for the episode's comment page; the page closes 300 ms later.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
        UserManager.getInstance().clear();
    }
}
