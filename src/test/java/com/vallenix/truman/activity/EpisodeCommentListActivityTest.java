/*
 * Opens an episode's comment list from the lecture's episode list that PcCodeActivityTest builds,
 * and checks which comment texts its adapter holds. One test posts a comment straight to the
 * server before opening the list. The other goes through the list's input row, runs the comment
 * page that row starts for a result, and hands that result back with receiveResult. openComments
 * and listed are shared by both tests.
 */
package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.api.EpisodeCommentPostApi;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.ui.adapter.EpisodeListItemView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * An episode's comments, opened from its row's evaluate tab in the lecture's episode list: the
 * comments that the server holds for it are listed, and one written from the list's input row is
 * listed when the comment page comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeCommentListActivityTest {

    @Test
    public void listsTheEpisodesComments() throws Exception {
        LectureEpisodeListActivity list = PcCodeActivityTest.openEpisodeList();
        AtomicBoolean posted = new AtomicBoolean();
        // The comment is posted before the list opens, so it can only be listed if the list loads
        // it from the server.
        new EpisodeCommentPostApi(9101, "例题讲解很细", 10) {
            @Override
            protected void onSuccess(Void result) {
                posted.set(true);
            }
        }.call(null);
        waitFor(posted::get);

        EpisodeCommentListActivity activity = openComments(list);
        waitFor(() -> activity.adapter.getDataCount() > 0);
        assertTrue(listed(activity, "例题讲解很细"));
    }

    @Test
    public void listsTheCommentWrittenFromItsInputRow() throws Exception {
        EpisodeCommentListActivity activity = openComments(PcCodeActivityTest.openEpisodeList());
        waitFor(() -> activity.findViewById(R.id.comment_input).isShown());
        activity.findViewById(R.id.comment_input).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // The input row starts the comment page for a result with request code 17, and the result
        // is delivered back under the same intent below.
        assertEquals(17, edit.requestCode);

        EpisodeCommentActivity comment = Robolectric.buildActivity(EpisodeCommentActivity.class, edit.intent).setup().get();
        comment.scoreBar.setScore(5);
        comment.commentInputView.setText("条理清楚，例题多");
        comment.titleBar.getRightView().performClick();
        waitFor(comment::isFinishing);
        // Robolectric does not route a finished activity's result by itself, so the comment page's
        // result code and intent are passed to the list by hand.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        waitFor(() -> listed(activity, "条理清楚，例题多"));
        assertTrue(listed(activity, "条理清楚，例题多"));
        assertFalse(activity.findViewById(R.id.comment_input).isShown());
    }

    /** Taps the evaluate tab of episode 9101's row and opens the comment list that it starts. */
    private static EpisodeCommentListActivity openComments(LectureEpisodeListActivity list) {
        // Every row is checked, and each row of episode 9101 gets a freshly built view whose
        // evaluate tab is clicked. If no row matches, nothing starts and the intent read below is
        // null.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            Object item = list.adapter.getItem(i);
            if (item instanceof Episode && ((Episode) item).getId() == 9101) {
                ((EpisodeListItemView) list.adapter.getView(i, null, list.listView)).commentTab.performClick();
            }
        }
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(EpisodeCommentListActivity.class, intent).setup().get();
    }

    /**
     * ORs the match over all loaded items rather than stopping at the first, so the result is true
     * when any item's comment equals the text.
     */
    private static boolean listed(EpisodeCommentListActivity activity, String text) {
        boolean listed = false;
        for (int i = 0; i < activity.adapter.getDataCount(); i++) {
            listed |= text.equals(activity.adapter.items.get(i).getComment());
        }
        return listed;
    }
}
