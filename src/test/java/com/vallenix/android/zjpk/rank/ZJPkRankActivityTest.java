package com.vallenix.android.zjpk.rank;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.zjpk.home.ZJPkHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.Router;

/**
 * The PK rank lists of the players held: today's and the week's hold the player with wins in it;
 * a new player, with none, has no rank in either. Its share, on either tab, leaves the share
 * dialog open once its progress is gone; its 更多 hands the picture on as Android lets it leave the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ZJPkRankActivityTest {

    @Test
    public void showsTodayAndWeekRanks() throws Exception {
        AppServer.start();
        signInTourist();

        ZJPkRankActivity activity = Robolectric.buildActivity(ZJPkRankActivity.class).setup().get();
        waitFor(() -> activity.rankAdapter.getItemCount() == 1);
        assertEquals(1, activity.rankAdapter.getItemCount());
        assertEquals("暂无排名", activity.viewRankMineLabel.getText().toString());
        assertEquals("0", activity.viewRoundCount.getText().toString());

        activity.viewCurrWeekRank.performClick();
        waitFor(() -> activity.weekRankData != null);
        assertEquals(1, activity.rankAdapter.getItemCount());
        assertEquals("暂无排名", activity.viewRankMineLabel.getText().toString());
    }

    @Test
    public void shareStaysOpenOnBothTabs() throws Exception {
        AppServer.start();
        signInTourist();
        openHomeAndPickSubject("初级会计");
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/pk/home/zj/1");
        ZJPkHomeActivity home = Robolectric.buildActivity(ZJPkHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tap(home, home.findViewById(com.vallenix.android.zjpk.R.id.viewRankCup));
        ZJPkRankActivity rank = Robolectric.buildActivity(ZJPkRankActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> rank.todayRankData != null);

        ShareDialog today = share(rank);
        // 更多 comes first: the system chooser gets the rank's share image.
        tap(today.getWindow().getDecorView(), ((ViewGroup) today.findViewById(com.vallenix.android.module.share.R.id.share_app_container))
                .getChildAt(0).findViewById(com.vallenix.android.module.share.R.id.share_app_icon));
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, sent[0].getAction());
        Intent send = sent[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // It leaves the app as Android checks it (no file: Uri), and the picked app may read the picture.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        Intent leaving = new Intent(sent[0]);
        leaving.migrateExtraStreamToClipData(rank);
        leaving.prepareToLeaveProcess(rank);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(today.isShowing());

        tap(rank, rank.viewCurrWeekRank);
        waitFor(() -> rank.weekRankData != null);
        share(rank);
    }

    /** Taps the share icon; the share dialog stays open with its six channels, the progress gone. */
    private static ShareDialog share(ZJPkRankActivity rank) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(rank, rank.viewShare);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ShareDialog
                && !rank.getDialogManager().isProgressShowing());
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertFalse(rank.getDialogManager().isProgressShowing());
        assertTrue(dialog.isShowing());
        assertEquals(6, dialog.appContainerView.getChildCount());
        assertEquals("更多", ((TextView) dialog.appContainerView.getChildAt(0)
                .findViewById(com.vallenix.android.module.share.R.id.share_app_name)).getText().toString());
        return dialog;
    }
}
