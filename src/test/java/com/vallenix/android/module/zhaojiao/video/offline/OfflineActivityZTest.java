package com.vallenix.android.module.zhaojiao.video.offline;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.module.video.VideoRouterUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.StudyTimeTracker;
import unnamed.UserManager;

/**
 * The zj replay page as VideoRouterUtil opens a lecture episode
 * ("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video" with bizType): playing counts as study
 * time and moves the replay on with the clock, and a replay played to its end, with no later
 * episode in its course list, ends with the "课程回放已结束" dialog and stops counting.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityZTest {

    @Test
    public void endsTheReplayWithTheEndedDialog() throws Exception {
        AppServer.start();
        signInByCode("13800000035");
        Application app = RuntimeEnvironment.getApplication();
        new VideoRouterUtil(app, "zj", 9101, 501, 1).route();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineActivityZ.class.getName(), intent.getComponent().getClassName());

        OfflineActivityZ activity = Robolectric.buildActivity(OfflineActivityZ.class, intent).setup().get();
        waitFor(() -> activity.playerPresenter != null && activity.playerPresenter.started);
        assertEquals(3, StudyTimeTracker.getInstance().trackState);
        waitFor(() -> activity.chapterPresenter != null);
        // Five seconds of play move the replay five seconds on.
        long at = activity.playerPresenter.getPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(at + 5000, activity.playerPresenter.getPosition());

        activity.playerPresenter.seekTo(activity.playerPresenter.getDuration());
        waitFor(() -> activity.playerPresenter.ended);
        assertTrue(activity.playerPresenter.ended);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals(1, StudyTimeTracker.getInstance().trackState);
        activity.finish();
        UserManager.getInstance().clear();
    }
}
