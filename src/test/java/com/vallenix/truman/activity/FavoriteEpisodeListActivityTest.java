/*
 * Checks the favourite episodes page against the local server. Favourites are set or removed
 * through the favour and disfavour APIs, and openFavorites then starts the page as the router does
 * and waits for all three of its loads. The replay list, the waiting entry's page, the edit
 * fragment's list and the edit button's state are read afterwards. rowOf and firstRow find rows by
 * item type and by non-null items and return -1 where none match, which the polling waits rely on.
 */
package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.ui.adapter.EpisodeFavoriteItemView.ItemState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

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
 * among the replays, one waiting for its live on the page of its waiting entry; with no favourites
 * the page shows its empty view and editing is off; editing removes the favourite picked.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteEpisodeListActivityTest {

    /**
     * Starts the page through a plain host and waits for the current, replay and live-waiting
     * loads, so every list field is filled before a test reads it.
     */
    private static FavoriteEpisodeListActivity openFavorites() throws Exception {
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.toFavoriteLectures(host, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FavoriteEpisodeListActivity activity =
                Robolectric.buildActivity(FavoriteEpisodeListActivity.class, intent).setup().get();
        waitFor(() -> activity.currLoaded && activity.replayLoaded && activity.liveWaitLoaded);
        return activity;
    }

    /** Favours the episode of lecture 801 on the server and waits for its answer. */
    private static void favour(int episodeId) throws Exception {
        AtomicBoolean kept = new AtomicBoolean();
        // Lecture 801 and the third argument 4 are passed as they stand; the callback only records
        // that the server answered.
        new FavorEpisodeApi(801, episodeId, 4) {
            @Override
            protected void onSuccess(Object result) {
                kept.set(true);
            }
        }.call(null);
        waitFor(kept::get);
    }

    @Test
    public void listsTheFavouriteReplay() throws Exception {
        AppServer.start();
        favour(9101);

        FavoriteEpisodeListActivity activity = openFavorites();
        assertEquals(1, activity.replayEpisodes.size());
        assertEquals(9101, activity.replayEpisodes.get(0).getId());
    }

    @Test
    public void theWaitingEntryListsTheFavouriteWaitingForItsLive() throws Exception {
        AppServer.start();
        favour(9101);
        favour(9102);

        // The waiting entry follows the replay rows.
        FavoriteEpisodeListActivity activity = openFavorites();
        int row = firstRow(activity);
        // Episode rows hold non-null items, so the first null item after the replay rows is taken
        // as the waiting entry's row.
        while (activity.adapter.getItem(row) != null) {
            row++;
        }
        activity.adapter.getView(row, null, activity.listView).performClick();
        // The entry starts another FavoriteEpisodeListActivity, which is built from the recorded
        // intent and polled until an episode row appears.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FavoriteEpisodeListActivity waiting =
                Robolectric.buildActivity(FavoriteEpisodeListActivity.class, intent).setup().get();
        waitFor(() -> firstRow(waiting) >= 0);
        assertEquals(9102, ((Episode) waiting.adapter.getItem(firstRow(waiting))).getId());
    }

    @Test
    public void editingRemovesThePickedFavourite() throws Exception {
        // The edit list takes the favourites only while a uni account is signed in.
        RegisterMobileActivityTest.register("13900000875", "secret875");
        favour(9101);

        FavoriteEpisodeListActivity activity = openFavorites();
        // The title bar's right text button switches to the edit fragment, whose view exists only
        // after its transaction has run, hence the wait.
        activity.titleBar.getRightTextBtn().performClick();
        waitFor(() -> activity.selectFragment.getView() != null);
        ListView list = activity.selectFragment.getView().findViewById(R.id.list_load_more);
        waitFor(() -> rowOf(list.getAdapter(), 9101) >= 0);
        // Clicking the row picks it, the delete button then removes the picked favourite, and the
        // test waits until the row leaves the adapter.
        list.getAdapter().getView(rowOf(list.getAdapter(), 9101), null, list).performClick();
        activity.selectFragment.getView().findViewById(R.id.edit_delete_btn).performClick();
        waitFor(() -> rowOf(list.getAdapter(), 9101) < 0);
        assertEquals(-1, rowOf(list.getAdapter(), 9101));
        // A freshly opened page loads again, so an empty replay list shows that the removal
        // reached the server.
        assertEquals(0, openFavorites().replayEpisodes.size());
    }

    /** The edit list's position of the episode's row; -1 where it shows none. */
    private static int rowOf(ListAdapter adapter, int episodeId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only ItemState items are episode rows; other items are skipped before their episode
            // is read.
            if (adapter.getItem(i) instanceof ItemState && ((ItemState) adapter.getItem(i)).episode.getId() == episodeId) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the list's first episode row; -1 where it shows none. */
    private static int firstRow(FavoriteEpisodeListActivity activity) {
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            if (activity.adapter.getItem(i) != null) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void showsTheEmptyViewWithoutFavourites() throws Exception {
        AppServer.start();
        AtomicInteger removed = new AtomicInteger();
        // Both episodes are disfavoured, and the count of answers must reach 2 before the page
        // opens, whatever order the callbacks come in.
        for (int episodeId : new int[] {9101, 9102}) {
            new DisfavorEpisodeApi(episodeId) {
                @Override
                protected void onSuccess(Object result) {
                    removed.incrementAndGet();
                }
            }.call(null);
        }
        waitFor(() -> removed.get() == 2);

        FavoriteEpisodeListActivity activity = openFavorites();
        assertEquals(0, activity.replayEpisodes.size());
        assertFalse(activity.titleBar.getRightTextBtn().isEnabled());
    }
}
