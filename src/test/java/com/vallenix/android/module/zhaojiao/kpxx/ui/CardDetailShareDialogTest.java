package com.vallenix.android.module.zhaojiao.kpxx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.module.share.R;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.UserManager;

/**
 * Sharing a recite book from its detail: the book's QR code comes from the server, then the share
 * dialog offers its five channels; a channel whose app is not on the phone says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDetailShareDialogTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offersTheChannelsAndTellsOfAMissingApp() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        CardDetailActivity.start(RuntimeEnvironment.getApplication(), 1L);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, opened).setup().get();
        waitFor(() -> "行政法要点".contentEquals(detail.viewCardName.getText()));

        detail.view_share.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CardDetailShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CardDetailShareDialog);
        assertEquals("https://m.example/share?type=1&id=1", ((CardDetailShareDialog) dialog).qrCodeUrl);
        ViewGroup channels = dialog.findViewById(R.id.share_app_container);
        assertEquals(5, channels.getChildCount());
        View wechat = channels.getChildAt(0);
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.share_app_name)).getText().toString());

        wechat.findViewById(R.id.share_app_icon).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.share_app_uninstalled), ShadowToast.getTextOfLatestToast());
    }
}
