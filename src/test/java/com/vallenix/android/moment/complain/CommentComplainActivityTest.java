package com.vallenix.android.moment.complain;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.moment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Reporting a comment: the reasons come from the server, nothing is sent without one, and a
 * report with a reason is accepted and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentComplainActivityTest {

    @Test
    public void reportsACommentForTheChosenReason() throws Exception {
        AppServer.start();
        // Reporting is for a logged-in user: a tourist account made through the server.
        signInTourist();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentComplainActivity.class)
                .putExtra("commentId", "9001").putExtra("content", "这条评论");
        CommentComplainActivity activity = Robolectric.buildActivity(CommentComplainActivity.class, intent).setup().get();
        assertEquals("这条评论", ((TextView) activity.findViewById(R.id.comment)).getText().toString());

        // Three reasons on the server: two rows of two cells, the last cell empty.
        waitFor(() -> activity.tagContainer.getChildCount() == 2);
        assertEquals(2, activity.tagContainer.getChildCount());
        CommentComplainActivity.ItemView first =
                (CommentComplainActivity.ItemView) ((LinearLayout) activity.tagContainer.getChildAt(0)).getChildAt(0);
        assertEquals("垃圾广告", first.textView.getText().toString());

        activity.findViewById(R.id.save).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        first.textView.performClick();
        assertTrue(first.isSelected());
        activity.findViewById(R.id.save).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
    }
}
