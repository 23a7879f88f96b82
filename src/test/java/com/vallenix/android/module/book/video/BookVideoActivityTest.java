/*
 * Opens the video page straight from an Intent carrying a course key, an item id and a type, with
 * the local server up and a tourist signed in. The id picks the case. Item 42 must show the member
 * offer, with its tip and button texts. Item 43 must raise the app's own AlertDialog with the
 * not-yet-recorded message, while the member area stays gone.
 */
package com.vallenix.android.module.book.video;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/**
 * The video of a book item: the item's episode is for members, so a user who is not one gets the
 * member offer in place of the video; an item whose video is not made yet says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BookVideoActivityTest {

    /**
     * Server start and sign-in come before the build, because setup() runs the activity through
     * creation, and the tests expect the item to load from that point.
     */
    private static BookVideoActivity open(long id) throws Exception {
        AppServer.start();
        signInTourist();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookVideoActivity.class)
                .putExtra("tiCourse", "gwy").putExtra("id", id).putExtra("type", 1);
        return Robolectric.buildActivity(BookVideoActivity.class, intent).setup().get();
    }

    @Test
    public void nonMemberGetsTheMemberOffer() throws Exception {
        BookVideoActivity activity = open(42L);
        // The offer appears only after the server answers, so its visibility is polled before the
        // texts are read.
        waitFor(() -> activity.memberContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.memberContainer.getVisibility());
        assertEquals("会员专享，观看解析视频请开通会员", activity.memberTipView.getText().toString());
        assertEquals("了解会员", activity.memberBuyView.getText().toString());
    }

    @Test
    public void itemWithoutEpisodeSaysTheVideoIsBeingMade() throws Exception {
        BookVideoActivity activity = open(43L);
        // Waits for a dialog of the app's own AlertDialog type, not just any dialog, and then
        // reads its message view by id.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(com.vallenix.android.kuaiji.R.id.alert_dialog_message);
        assertEquals("本视频正在紧张录制阶段，敬请期待", message.getText().toString());
        assertEquals(View.GONE, activity.memberContainer.getVisibility());
    }
}
