/*
 * Registers media info for a URL with Robolectric's ShadowMediaPlayer, so a player given that
 * source prepares with a known duration. It then creates the service, gets it through onBind, and
 * records chosen callbacks into a list. prepare and start run before the main looper does, so the
 * start arrives while the audio is still preparing. Advancing the looper finishes preparation. The
 * final assert fixes both the order and the content of the recorded events.
 */
package com.vallenix.android.uni.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The audio player of the solutions (bound by the solution screen): a play asked for while the
 * audio is still loading starts once it is prepared, from the start, and a pause stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayServiceTest {

    @Test
    public void aPlayAskedForWhileLoadingStartsOncePrepared() throws Exception {
        String url = "http://127.0.0.1/audio/solution-9001.mp3";
        // MediaInfo(180000, 10) is a duration of 180000 ms and a preparation delay of 10 ms, so
        // the 100 ms idle below is enough for preparation to finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 10));
        // Bound as the solution screen binds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        ServiceController<MediaPlayService> controller = Robolectric.buildService(MediaPlayService.class, intent).create();
        // Calls onBind on the created service directly; casting the result to LocalBinder gives
        // back the service instance itself.
        MediaPlayService service = ((MediaPlayService.LocalBinder) controller.get().onBind(intent)).getService();
        List<String> told = new ArrayList<>();
        service.setCallback(new MediaPlayService.PlayerCallback() {
            // Only play state, prepared, error and pause are recorded; an error would put "error"
            // in the list and fail the final assert.
            public void onPlayStateChanged(boolean isPlayable) { told.add("playable=" + isPlayable); }
            public void onPrepared2(int target) { told.add("prepared at " + target); }
            public void onPlaybackReset() { }
            public void onSeekStart() { }
            public void onSeekComplete2() { }
            public void onError2() { told.add("error"); }
            public void onPause() { told.add("pause"); }
            public void onBufferUpdate(int bufferPercent) { }
        });

        service.prepare(url);
        service.start();
        // Preparation has not run yet, so the start is only pending at this point.
        assertFalse(service.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(service.isReady(url));
        assertTrue(service.isPlaying());
        assertEquals(180000, service.getDuration());

        service.pause();
        assertFalse(service.isPlaying());
        assertEquals(List.of("playable=false", "prepared at 0", "playable=true", "pause"), told);
        controller.destroy();
    }
}
