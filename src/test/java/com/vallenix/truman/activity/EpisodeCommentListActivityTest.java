package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.truman.api.EpisodeCommentPostApi;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.ui.adapter.EpisodeListItemView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An episode's comments, opened from its row's evaluate tab in the lecture's episode list: the
 * comments that the server holds for it are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeCommentListActivityTest {

    @Test
    public void listsTheEpisodesComments() throws Exception {
        LectureEpisodeListActivity list = PcCodeActivityTest.openEpisodeList();
        AtomicBoolean posted = new AtomicBoolean();
        new EpisodeCommentPostApi(9101, "例题讲解很细", 10) {
            @Override
            protected void onSuccess(Void result) {
                posted.set(true);
            }
        }.call(null);
        waitFor(posted::get);

        for (int i = 0; i < list.adapter.getCount(); i++) {
            Object item = list.adapter.getItem(i);
            if (item instanceof Episode && ((Episode) item).getId() == 9101) {
                ((EpisodeListItemView) list.adapter.getView(i, null, list.listView)).commentTab.performClick();
            }
        }
        Intent intent = shadowOf(list).getNextStartedActivity();
        EpisodeCommentListActivity activity = Robolectric.buildActivity(EpisodeCommentListActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getDataCount() > 0);

        boolean listed = false;
        for (int i = 0; i < activity.adapter.getDataCount(); i++) {
            listed |= "例题讲解很细".equals(activity.adapter.items.get(i).getComment());
        }
        assertTrue(listed);
    }
}
