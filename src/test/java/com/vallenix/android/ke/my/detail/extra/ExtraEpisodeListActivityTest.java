/*
 * One test drives three screens against the local AppServer as a tourist: the set list for lecture
 * 501 under prefix zj, the episode list built from the intent the first set's tap started, and
 * OfflineActivityZ built from the intent a tapped episode started. Building each screen from its
 * predecessor's intent means the extras are the ones the app itself passes. Loads are awaited with
 * waitFor before each check.
 */
package com.vallenix.android.ke.my.detail.extra;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.module.zhaojiao.video.offline.OfflineActivityZ;
import com.vallenix.truman.engine.ShadowOfflinePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.EpisodeListProvider;

/**
 * The episodes of an extra episode set, opened from the lecture's set list: the number of
 * episodes above them, each with its title and how much of it was watched; a tapped episode's
 * replay plays.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraEpisodeListActivityTest {

    @Test
    public void listsTheEpisodesOfTheSetOpened() throws Exception {
        AppServer.start();
        signInTourist();
        Intent setsIntent = new Intent(RuntimeEnvironment.getApplication(), ExtraEpisodeSetListActivity.class);
        setsIntent.putExtra("kePrefix", "zj");
        setsIntent.putExtra("lectureId", "501");
        ExtraEpisodeSetListActivity sets = Robolectric.buildActivity(ExtraEpisodeSetListActivity.class, setsIntent).setup().get();
        // The set list must hold both sets before a row can be tapped.
        waitFor(() -> sets.binding.recyclerView.getAdapter() != null
                && sets.binding.recyclerView.getAdapter().getItemCount() == 2);
        // measure(0, 0) measures with UNSPECIFIED specs; the layout then gives the list a
        // 1080x1920 box so it creates row views, without which getChildAt returns null.
        sets.binding.recyclerView.measure(0, 0);
        sets.binding.recyclerView.layout(0, 0, 1080, 1920);
        sets.binding.recyclerView.getChildAt(0).performClick();
        // Null when the tap started nothing, which fails here rather than in buildActivity.
        Intent opened = shadowOf(sets).getNextStartedActivity();
        assertNotNull(opened);

        ExtraEpisodeListActivity activity = Robolectric.buildActivity(ExtraEpisodeListActivity.class, opened).setup().get();
        // Waits for the view model to hold all 12 items before laying out.
        waitFor(() -> activity.episodeTreeVM.getItems().size() == 12);
        assertEquals(12, activity.episodeTreeVM.getItems().size());
        // Laid out again for the same reason as the set list, now on the episode screen.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);

        // The head row tells the number of episodes; the episodes follow it.
        assertEquals("共12节", ((TextView) activity.binding.recyclerView.getChildAt(0)).getText().toString());
        // Child 1, since child 0 is the head row.
        EpisodeListProvider.NodeViewHolder first = (EpisodeListProvider.NodeViewHolder)
                activity.binding.recyclerView.getChildViewHolder(activity.binding.recyclerView.getChildAt(1));
        assertEquals("考前串讲 第1讲", first.titleView.getText().toString());
        // The watched share is shown as a whole percentage.
        assertEquals("已看 40%", first.statusView.getText().toString());

        // Tapped, an episode's replay plays, as long as its replay meta says (two hours).
        EpisodeListProvider.NodeViewHolder second = (EpisodeListProvider.NodeViewHolder)
                activity.binding.recyclerView.getChildViewHolder(activity.binding.recyclerView.getChildAt(2));
        assertEquals("考前串讲 第2讲", second.titleView.getText().toString());
        // Counted before the tap, so the wait below only passes once this tap has opened a new
        // ticket.
        int played = ShadowOfflinePlay.openedTickets.size();
        second.itemView.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        OfflineActivityZ replay = Robolectric.buildActivity(OfflineActivityZ.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits for the new ticket, a presenter and a known duration, since getDuration is read
        // only once it is above 0.
        waitFor(() -> ShadowOfflinePlay.openedTickets.size() > played && replay.playerPresenter != null
                && replay.playerPresenter.getDuration() > 0);
        // 7200 is two hours counted in seconds, so getDuration reports seconds.
        assertEquals(7200, replay.playerPresenter.getDuration());
        // Finished so the replay screen does not stay open after the test.
        replay.finish();
    }
}
