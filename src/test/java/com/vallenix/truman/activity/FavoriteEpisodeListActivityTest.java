package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.DisfavorEpisodeApi;
import unnamed.FavorEpisodeApi;
import unnamed.LectureRouter;

/**
 * The favourite episodes, opened from the user's lectures: an episode kept as a favourite is listed
 * among the replays; with no favourites the page shows its empty view and editing is off.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteEpisodeListActivityTest {

    private static FavoriteEpisodeListActivity openFavorites() throws Exception {
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.toFavoriteLectures(host, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FavoriteEpisodeListActivity activity =
                Robolectric.buildActivity(FavoriteEpisodeListActivity.class, intent).setup().get();
        waitFor(() -> activity.currLoaded && activity.replayLoaded && activity.liveWaitLoaded);
        return activity;
    }

    @Test
    public void listsTheFavouriteReplay() throws Exception {
        AppServer.start();
        AtomicBoolean kept = new AtomicBoolean();
        new FavorEpisodeApi(801, 9101, 4) {
            @Override
            protected void onSuccess(Object result) {
                kept.set(true);
            }
        }.call(null);
        waitFor(kept::get);

        FavoriteEpisodeListActivity activity = openFavorites();
        assertEquals(1, activity.replayEpisodes.size());
        assertEquals(9101, activity.replayEpisodes.get(0).getId());
    }

    @Test
    public void showsTheEmptyViewWithoutFavourites() throws Exception {
        AppServer.start();
        AtomicBoolean removed = new AtomicBoolean();
        new DisfavorEpisodeApi(9101) {
            @Override
            protected void onSuccess(Object result) {
                removed.set(true);
            }
        }.call(null);
        waitFor(removed::get);

        FavoriteEpisodeListActivity activity = openFavorites();
        assertEquals(0, activity.replayEpisodes.size());
        assertFalse(activity.titleBar.getRightTextBtn().isEnabled());
    }
}
