package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kjstudycenter.detail.KJCouseDetailActivity;
import com.vallenix.android.kjstudycenter.detail.KJCouseDetailActivityTest;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.engine.ShadowOfflinePlay;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.DisfavorEpisodeApi;
import unnamed.LectureRouter;

/**
 * The replay of an episode, opened as the ended live class and the downloads open it: the episode
 * is loaded with its ticket and the engine opens its media, reporting its length (the time shows
 * it); the play button plays and pauses it, and the favourite switch keeps the episode among the
 * user's favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayActivityTest {

    @Test
    public void playsPausesAndKeepsTheReplayAsAFavourite() throws Exception {
        AppServer.start();
        // Not among the favourites yet, so the switch keeps it.
        AtomicBoolean removed = new AtomicBoolean();
        new DisfavorEpisodeApi(9101) {
            @Override
            protected void onSuccess(Object result) {
                removed.set(true);
            }
        }.call(null);
        waitFor(removed::get);
        int opened = ShadowOfflinePlay.openedTickets.size();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.open(host, 9101, "from.lecture");
        Intent intent = shadowOf(host).getNextStartedActivity();
        OfflinePlayActivity activity = Robolectric.buildActivity(OfflinePlayActivity.class, intent).setup().get();

        waitFor(() -> ShadowOfflinePlay.openedTickets.size() > opened);
        assertEquals(opened + 1, ShadowOfflinePlay.openedTickets.size());
        assertEquals("第一讲 会计概述", ((TextView) activity.findViewById(R.id.cover_episode_title)).getText().toString());
        // The engine reports the media as long as the class was: two hours, the bar's seconds.
        SeekBar bar = activity.findViewById(R.id.replay_progress);
        waitFor(() -> bar.getMax() > 100);
        assertEquals(7200, bar.getMax());
        assertEquals("00:00/2:00:00", ((TextView) activity.findViewById(R.id.replay_time)).getText().toString());

        View play = activity.findViewById(R.id.replay_play_btn);
        boolean playing = play.isSelected();
        play.performClick();
        assertEquals(!playing, play.isSelected());
        play.performClick();
        assertEquals(playing, play.isSelected());

        activity.findViewById(R.id.port_favorite_switch).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.episode_favor_ok), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A study centre period's replay, opened by a finger on its title: while it plays, its time and
     * bar follow the engine's position.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theTimeRunsWhileTheReplayPlays() throws Exception {
        KJCouseDetailActivity detail = KJCouseDetailActivityTest.tapInFirstChapter("会计的概念与目标").get();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(detail).getNextStartedActivity()) != null);
        OfflinePlayActivity replay = Robolectric.buildActivity(OfflinePlayActivity.class, opened[0]).setup().get();
        SeekBar bar = replay.findViewById(R.id.replay_progress);
        waitFor(() -> bar.getMax() > 100);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, bar.getProgress());
        assertEquals("00:03/2:00:00", ((TextView) replay.findViewById(R.id.replay_time)).getText().toString());
    }
}
