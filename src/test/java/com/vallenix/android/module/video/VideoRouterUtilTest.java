/*
 * Builds a VideoRouterUtil for an episode id and records whichever callback fires, waiting until
 * one has. Episode 9101 must arrive through onSuccess with its own id and bizId 501. Episode 1
 * must end in onFailed with a message and no episode.
 */
package com.vallenix.android.module.video;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.Episode;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * Playing a ke episode from the study centre: the episode is loaded from the server and handed to
 * the callback; an episode the server does not know ends in onFailed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRouterUtilTest {

    /**
     * Each callback may be called on a thread other than the test's, so the results go into
     * AtomicReferences that waitFor polls.
     */
    private static void route(long episodeId, AtomicReference<Episode> loaded, AtomicReference<String> failure)
            throws InterruptedException {
        // 501 is passed as the fourth argument; the success test reads it back as the loaded
        // episode's bizId.
        VideoRouterUtil util = new VideoRouterUtil(RuntimeEnvironment.getApplication(), "kuaiji", episodeId, 501, 1);
        util.setCallback(new VideoRouterUtil.Callback() {
            @Override
            public void onSuccess(@NonNull Episode episode) {
                loaded.set(episode);
            }

            @Override
            public void onFailed(@Nullable Episode episode, @NonNull String message) {
                failure.set(message);
            }
        });
        util.route();
        // The wait ends on the first callback, so the other reference is still null when the test
        // checks it.
        waitFor(() -> loaded.get() != null || failure.get() != null);
    }

    @Test
    public void handsTheLoadedEpisodeToTheCallback() throws Exception {
        AppServer.start();
        AtomicReference<Episode> loaded = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        route(9101, loaded, failure);
        assertNotNull(loaded.get());
        assertEquals(9101, loaded.get().getId());
        assertEquals(501, loaded.get().getBizId());
        assertNull(failure.get());
    }

    @Test
    public void anUnknownEpisodeFails() throws Exception {
        AppServer.start();
        AtomicReference<Episode> loaded = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        // Episode id 1 is unknown to the server here, which drives the failure path.
        route(1, loaded, failure);
        assertNull(loaded.get());
        assertNotNull(failure.get());
    }
}
