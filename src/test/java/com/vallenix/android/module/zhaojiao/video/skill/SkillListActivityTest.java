/*
 * Runs the skill list end to end under Robolectric against the local AppServer. A tourist signs in
 * and picks a subject, and the list loads two videos. A tap on the first video starts
 * ZJMp4PlayActivity for a result, and the player's result intent is then handed back to the list.
 * ShadowMediaPlayer is given a ten-minute clip for the video's URL so the player has media to
 * advance through. The report reaches the list only through the server, so the test keeps
 * reopening the list until the first video reads as played.
 */
package com.vallenix.android.module.zhaojiao.video.skill;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.vallenix.android.module.zhaojiao.video.mp4.urlplay.ZJMp4PlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import appserver.AppServer;


/**
 * The skill videos of the user's exam direction: a video plays in the url player, and how long it
 * was watched goes back to the list and to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillListActivityTest {

    /**
     * Builds a fresh list through the whole create-start-resume cycle and returns it once its
     * adapter holds two videos. Each call makes a new activity with newly loaded data, which is
     * what the retry loop below relies on.
     */
    private static SkillListActivity openList(Application app) throws InterruptedException {
        SkillListActivity list = Robolectric.buildActivity(SkillListActivity.class,
                new Intent(app, SkillListActivity.class)).setup().get();
        waitFor(() -> list.adapter.videos.size() == 2);
        return list;
    }

    @Test
    public void playsASkillVideoAndReportsTheTimeWatched() throws Exception {
        AppServer.start();
        signInTourist();
        openHomeAndPickSubject("初级会计");
        Application app = RuntimeEnvironment.getApplication();
        // MediaInfo(600_000, 0) registers a 600,000 ms clip with no preparation delay for exactly
        // this URL, so the shadow player can prepare and play the video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("https://media.example/skill/7001.mp4"), null),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));

        SkillListActivity list = openList(app);
        assertEquals("结构化面试答题技巧", list.adapter.videos.get(0).title);
        // The view is measured and laid out by hand at 1080x1920 so that the first row exists as a
        // child that can take the click.
        list.viewContent.measure(0, 0);
        list.viewContent.layout(0, 0, 1080, 1920);
        list.viewContent.getChildAt(0).performClick();

        Intent playIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ZJMp4PlayActivity.class.getName(), playIntent.getComponent().getClassName());
        ZJMp4PlayActivity player = Robolectric.buildActivity(ZJMp4PlayActivity.class, playIntent).setup().get();
        // Five seconds of fake main-looper time let playback run, which is why the position check
        // below expects at least 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("结构化面试答题技巧", player.topBar.binding.title.getText().toString());
        assertTrue(player.playerPresenter.progressHelper.getPosition() >= 3);

        // Once finish() is called the result intent can be read, and its watched.seconds value is
        // taken before that same intent is handed to the list. The final check then compares the
        // server's stored duration with what the player returned.
        player.finish();
        Intent result = shadowOf(player).getResultIntent();
        int watched = result.getIntExtra("watched.seconds", 0);
        shadowOf(list).receiveResult(playIntent, Activity.RESULT_OK, result);
        // The report goes to the server in the background: the list shows it once it has arrived.
        SkillVideo reported = null;
        // Opens at most 20 fresh lists and stops as soon as the first video's isPlayed is
        // non-zero. If it never changes, the assertion below fails rather than the loop running
        // on.
        for (int i = 0; i < 20 && (reported == null || reported.isPlayed == 0); i++) {
            reported = openList(app).adapter.videos.get(0);
        }
        assertEquals(1, reported.isPlayed);
        assertEquals(watched, reported.playDuration);
    }
}
