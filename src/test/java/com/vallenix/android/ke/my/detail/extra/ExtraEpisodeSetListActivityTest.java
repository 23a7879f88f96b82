package com.vallenix.android.ke.my.detail.extra;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.ke.databinding.ExtraEpisodeSetListItemViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.EpisodeSetReadStore;

/**
 * The extra episode sets of a lecture: each with its number of episodes, and a dot on a set that
 * got episodes since the user last opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraEpisodeSetListActivityTest {

    @Test
    public void listsTheSetsAndMarksTheNewOnes() throws Exception {
        AppServer.start();
        signInTourist();
        // Set 302 was opened after its last episode came; set 301 got episodes since.
        EpisodeSetReadStore.markRead(501, 301, 1765100000000L);
        EpisodeSetReadStore.markRead(501, 302, 1765100000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtraEpisodeSetListActivity.class);
        intent.putExtra("kePrefix", "zj");
        intent.putExtra("lectureId", "501");

        ExtraEpisodeSetListActivity activity = Robolectric.buildActivity(ExtraEpisodeSetListActivity.class, intent).setup().get();
        waitFor(() -> activity.binding.recyclerView.getAdapter() != null
                && activity.binding.recyclerView.getAdapter().getItemCount() == 2);
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);

        ExtraEpisodeSetListItemViewBinding first = ExtraEpisodeSetListItemViewBinding.bind(activity.binding.recyclerView.getChildAt(0));
        assertEquals("考前串讲", first.title.getText().toString());
        assertEquals("12节", first.episodeCount.getText().toString());
        assertEquals(View.VISIBLE, first.redDot.getVisibility());
        ExtraEpisodeSetListItemViewBinding second = ExtraEpisodeSetListItemViewBinding.bind(activity.binding.recyclerView.getChildAt(1));
        assertEquals(View.GONE, second.redDot.getVisibility());
        // Each set counts the episodes it holds.
        assertEquals("2节", second.episodeCount.getText().toString());
    }
}
