/*
 * Opens the detail screen for book 1 and waits for its title, then taps share. The share dialog
 * appears only after the QR code address has been loaded, so the test waits for it before checking
 * anything. It checks the dialog's QR field, its five channel entries and the first channel's
 * label. Tapping that channel's icon must show the share module's "app not installed" toast,
 * because no such app is installed on the Robolectric device.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.module.share.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Sharing a recite book from its detail: the book's QR code comes from the server, then the share
 * dialog offers its five channels; a channel whose app is not on the phone says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDetailShareDialogTest {

    @Test
    public void offersTheChannelsAndTellsOfAMissingApp() throws Exception {
        AppServer.start();
        signInTourist();
        CardDetailActivity.start(RuntimeEnvironment.getApplication(), 1L);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, opened).setup().get();
        // Waiting for the title ensures the book has loaded before share is tapped.
        waitFor(() -> "行政法要点".contentEquals(detail.viewCardName.getText()));

        detail.view_share.performClick();
        // Polling on the dialog type avoids picking up an earlier dialog while the QR code request
        // is still running.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CardDetailShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CardDetailShareDialog);
        assertEquals("https://m.example/share?type=1&id=1", ((CardDetailShareDialog) dialog).qrCodeUrl);
        // These ids come from the share module's R, not the card module's.
        ViewGroup channels = dialog.findViewById(R.id.share_app_container);
        assertEquals(5, channels.getChildCount());
        View wechat = channels.getChildAt(0);
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.share_app_name)).getText().toString());

        wechat.findViewById(R.id.share_app_icon).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast is compared with the share module's string resource rather than a literal, so
        // it follows that resource's text.
        assertEquals(detail.getString(R.string.share_app_uninstalled), ShadowToast.getTextOfLatestToast());
    }
}
