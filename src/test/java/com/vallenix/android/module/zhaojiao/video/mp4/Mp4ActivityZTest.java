/*
 * Two checks of the mp4 page. The first registers a 10-second clip with Robolectric's fake media
 * player so the page can prepare it. It builds the activity from a hand-made intent and advances
 * the main looper past the clip's end to reach the ended dialog. The second reaches the same page
 * from the home tab through the sibling test's openLesson helper. It then taps full screen twice,
 * each time applying the matching orientation qualifier and a configuration change.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import appserver.AppServer;


/**
 * The mp4 replay of an episode ("/{keCourse}/video/replay/{episodeId}"): the episode and its video
 * come from the server; it plays to its end, where the page says the lesson is over. The 视频 tab's
 * recorded lesson (504) opens it too; its full screen turns the page to landscape and back.
 */
@RunWith(RobolectricTestRunner.class)
public class Mp4ActivityZTest {

    @Test
    public void playsTheReplayToItsEnd() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer plays only sources registered with it; this MediaInfo gives a 10000 ms
        // duration and a 0 ms preparation delay, so preparation finishes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("https://media.example/replay/9101.mp4"), null),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Intent intent = new Intent(app, Mp4ActivityZ.class);
        intent.putExtra("keCourse", "zj");
        intent.putExtra("episodeId", "9101");

        Mp4ActivityZ activity = Robolectric.buildActivity(Mp4ActivityZ.class, intent).setup().get();
        // The episode loads after setup, so the presenter is polled for before the title and path
        // are read.
        waitFor(() -> activity.playerPresenter != null);
        assertEquals("第一讲 总论", activity.topBar.binding.title.getText().toString());
        assertEquals("https://media.example/replay/9101.mp4", activity.playerPresenter.videoPath);

        // Twelve seconds of looper time covers the 10-second clip with margin, so completion fires
        // and the ended dialog gets posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        AlertDialog ended = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ended);
        assertTrue(ended.isShowing());
        // The helper reports the duration in seconds: the 10000 ms clip reads as 10.
        assertEquals(10, activity.playerPresenter.progressHelper.getDuration());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void fullScreenTurnsThePageAndBack() throws Exception {
        Intent lesson = ZJVideoPlayActivityTest.openLesson("13800000504", "总论录播课");
        assertEquals(Mp4ActivityZ.class.getName(), lesson.getComponent().getClassName());
        ActivityController<Mp4ActivityZ> page = Robolectric.buildActivity(Mp4ActivityZ.class, lesson).setup();
        Mp4ActivityZ activity = page.get();
        waitFor(() -> activity.playerPresenter != null);
        ImageView fullScreen = activity.bottomBar.binding.fullscreenButton;
        // The first pass enters landscape and the second returns to portrait; each pass checks the
        // requested orientation right after the tap.
        for (boolean land : new boolean[]{true, false}) {
            tap(activity, fullScreen);
            assertEquals(land ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                    activity.getRequestedOrientation());
            // The phone turns as the page asks; the page stays, its button marked in landscape.
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            // Robolectric recreates the activity on a configuration change unless the page handles
            // that change itself, so the identity check below catches a recreate.
            page.configurationChange();
            assertTrue(page.get() == activity && fullScreen.isSelected() == land);
        }
    }
}
