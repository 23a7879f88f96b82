/*
 * Submits an episode comment through the comment page and reads it back from the server. The
 * router starts the page from a plain host activity, and the test opens the intent that host
 * recorded. After the score and text are entered, the title bar's right view submits, and the page
 * must finish with RESULT_OK and the comment as its result. A separate MyCommentRequest then asks
 * the server for the user's comment on episode 9101.
 */
package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.truman.data.EpisodeComment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.LectureRouter;
import unnamed.MyCommentRequest;

/**
 * Commenting on an episode: the score and text go to the server, and the screen closes with the
 * comment; the server then gives it back as the user's own comment.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeCommentActivityTest {

    @Test
    public void submitsTheScoreAndTextAndClosesWithTheComment() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.toCommentEdit(host, 9101, "offline");
        Intent intent = shadowOf(host).getNextStartedActivity();
        EpisodeCommentActivity activity = Robolectric.buildActivity(EpisodeCommentActivity.class, intent).setup().get();

        activity.scoreBar.setScore(4);
        activity.commentInputView.setText("讲得很清楚，例题也多");
        activity.titleBar.getRightView().performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EpisodeComment sent = shadowOf(activity).getResultIntent().getParcelableExtra("comment");
        // The bar's score of 4 arrives in the result as 8.
        assertEquals(8, sent.getScore());

        // The request answers through its callback, so the result is kept in an atomic holder that
        // waitFor polls.
        AtomicReference<EpisodeComment> mine = new AtomicReference<>();
        new MyCommentRequest(9101) {
            @Override
            protected void onSuccess(Object result) {
                mine.set((EpisodeComment) result);
            }
        }.call(null);
        waitFor(() -> mine.get() != null);
        assertEquals("讲得很清楚，例题也多", mine.get().getComment());
    }
}
