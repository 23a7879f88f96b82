/*
 * Hosts ProfileFragment in a plain FbActivity, with the local server running, and reads the rows
 * from its MultiTypeAdapter. The first test signs in a user with orders and messages and waits for
 * the server-driven rows to fill. It checks the header, card and row texts, then runs the wallet
 * row's action. That must start the wallet page and clear the row's new-feature tag. The second
 * test registers a fresh user and turns notifications off. It expects a reminder dialog whose
 * neutral button stores a per-user "never" flag in Prefs.
 */
package com.vallenix.android.module.home.profile;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.signInUniWithNewPassword;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.setting.data.ProfileMeCardTitle;
import com.vallenix.android.home.setting.data.ProfileMeHeaderData;
import com.vallenix.android.ke.data.PeriodEpisodesWrapper;
import com.vallenix.android.module.home.profile.data.MyCardData;
import com.vallenix.android.zjsetting.wallet.ZJWalletActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import appserver.AppServer;

import unnamed.AccountManager;
import unnamed.Prefs;

/**
 * This version's profile tab, which no tab or route opens: in a plain page, as a home would hold
 * it. It shows the user, the card and the entries from the server, and its wallet row opens the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Finds a row by title among the adapter's mixed items and skips every item of another type.
     * It returns null when nothing matches, so a caller reading a field of a missing row gets a
     * NullPointerException.
     */
    private static ProfileMeCardTitle row(List<?> items, String title) {
        for (Object item : items) {
            if (item instanceof ProfileMeCardTitle && title.equals(((ProfileMeCardTitle) item).title)) {
                return (ProfileMeCardTitle) item;
            }
        }
        return null;
    }

    @Test
    public void showsTheUsersInfoAndTheWalletRowOpensTheWallet() throws Exception {
        AppServer.start();
        // 会计小白 (13800000007), who has messages, signs in to the uni part.
        signInUniWithNewPassword("13800000007", "secret007");
        // setup() takes the host through creation and resume, and commitNow() adds the fragment at
        // once. Together they ensure the fragment's views and adapter exist when the items are
        // read after idling.
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        ProfileFragment fragment = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        List<?> items = ((unnamed.MultiTypeAdapter) fragment.recyclerView.getAdapter()).getItems();
        // items is read from the adapter once, so this wait can only succeed if the adapter fills
        // that same list in place. The order row and the message row are separate conditions, so
        // the wait covers both.
        waitFor(() -> "1个待支付".equals(row(items, "我的订单").description) && row(items, "我的消息").showRemind);

        assertEquals("会计小白", ((ProfileMeHeaderData) items.get(0)).nickname);
        // These casts assume the header sits at index 0 and the card at index 1.
        PeriodEpisodesWrapper episodes = ((MyCardData) items.get(1)).getPeriodEpisodesWrapper();
        assertEquals(2, episodes.getPeriodEpisodes().size());
        assertEquals("1个待支付", row(items, "我的订单").description);
        assertEquals("0.00元", row(items, "我的钱包").description);
        assertTrue(row(items, "我的消息").showRemind);

        // The wallet row carries the new-feature tag until it is opened once.
        assertTrue(row(items, "我的钱包").showNewFeatureTag);
        // Runs the row's action directly instead of clicking a view. The started Intent is
        // therefore read from the application's shadow, not the host's.
        row(items, "我的钱包").action.run();
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(wallet);
        assertEquals(ZJWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertFalse(row(items, "我的钱包").showNewFeatureTag);
    }

    @Test
    public void withNotificationsOffAndLiveEpisodesItAsksForRemindersAndKeepsANever() throws Exception {
        AppServer.start();
        registerUni("13900000525", "secret525");
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Remembers whichever dialog an earlier step left as the latest, so the wait below detects
        // a new one instead of passing at once.
        AlertDialog earlier = ShadowAlertDialog.getLatestAlertDialog();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ProfileFragment()).commitNow();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != earlier);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Idling after the neutral click lets its handler finish before the preference is read.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The key ends with the signed-in user's id, so the flag is kept per account. The default
        // of false means the assertion passes only if the click wrote true.
        assertTrue(Prefs.get("host.common.pref", "key_profile_episode_remind_always_ignore_"
                + AccountManager.getInstance().getUserId(), false));
    }
}
