/*
 * Two Robolectric tests of MkdsDetailActivity, both run against AppServer. The first builds the
 * detail directly from an intent and polls until its title holds the latest exam's subject. The
 * second reaches the detail the way a clicked push would, through XiaomiMessageReceiver, then taps
 * the title bar's right view and checks two things: the ShareDialogFragment's app rows, and the
 * send intent that a picked row fires. Started screens are read from the application shadow, whose
 * getNextStartedActivity removes and returns the oldest launched intent, so each call sees the
 * next launch in order.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import static com.vallenix.android.testing.TestSteps.installShareApp;
import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.xiaomiPush.notify.XiaomiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

/**
 * The mock exam's detail (MkdsNavigator.toMkdsDetail): it shows the latest mock exam from the
 * server, and its share icon offers the device's share apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MkdsDetailActivityTest {

    @Test
    public void showsTheLatestMockExam() throws Exception {
        AppServer.start();
        signInTourist();

        // These are the same extras that the position test's openDetail passes. The activity is
        // built straight from this intent rather than through a navigator.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MkdsDetailActivity.class)
                .putExtra("from", 1).putExtra("count.enter", 0);
        MkdsDetailActivity activity = Robolectric.buildActivity(MkdsDetailActivity.class, intent).setup().get();
        // The wait also ends when the activity is finishing. A detail that closes itself then
        // stops the poll at once, and the assertion below reports whatever title it had.
        waitFor(() -> "初级会计实务全国模考".contentEquals(activity.titleView.getText()) || activity.isFinishing());
        assertEquals("初级会计实务全国模考", activity.titleView.getText().toString());
    }

    @Test
    public void theShareIconListsTheShareAppsAndHandsTheInviteToThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's share apps: Weibo's installed first, WeChat's after it.
        installShareApp("com.sina.weibo", "微博", "com.sina.weibo.composerinde.ComposerDispatchActivity");
        installShareApp("com.tencent.mm", "微信", "com.tencent.mm.ui.tools.ShareImgUI");

        // Signed in to the uni part in 初级会计 (kjcj), a tapped push of the latest mock exam opens its detail.
        registerUni("13900000621", "secret621");
        // The receiver is called directly with a built message. It launches through the
        // application, which is why its intent is read from shadowOf(app) rather than from an
        // activity.
        new XiaomiMessageReceiver().onNotificationMessageClicked(app, push("{\"type\":\"native\",\"data\":\"tk://jams/latest\",\"courseSet\":\"kjcj\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MkdsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail is built from the very intent the receiver started, so whatever extras the
        // push put on it reach the activity.
        MkdsDetailActivity detail = Robolectric.buildActivity(MkdsDetailActivity.class, opened).setup().get();
        waitFor(() -> detail.mainContainer.getVisibility() == View.VISIBLE);

        // The share icon lists the share apps, WeChat first; Weibo's takes the invite with its link.
        tap(detail, detail.titleBar.getRightView());
        // The dialog is looked up by its class name used as the tag. A null here would fail on the
        // next line with a NullPointerException rather than an assertion.
        ShareDialogFragment share = (ShareDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getName());
        assertTrue(share.getDialog().isShowing());
        ViewGroup rows = share.getDialog().findViewById(R.id.container_activities);
        // The first child of container_activities is the row group that holds one item per share
        // app.
        ViewGroup apps = (ViewGroup) rows.getChildAt(0);
        assertEquals("微信", label(apps.getChildAt(0)));
        assertEquals("微博", label(apps.getChildAt(1)));

        // The row lives in the dialog's own window, so the tap is dispatched on that window's
        // decor view, not the activity's.
        tap(share.getDialog().getWindow().getDecorView(), apps.getChildAt(1));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity"), sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("最新初级会计实务全国模考正在报名中,快来参加,看看你能拿多少分! https://api.app-host.example/mokao",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // Picking an app also dismisses the dialog, so its fragment is no longer added.
        assertFalse(share.isAdded());
    }

    /**
     * Only the content is set on the message; that content is the JSON that the receiver parses.
     */
    private static MiPushMessage push(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    /**
     * Each app item is a ViewGroup whose child at index 1 is its name TextView. A layout with
     * another order fails here with a ClassCastException.
     */
    private static String label(View app) {
        return ((TextView) ((ViewGroup) app).getChildAt(1)).getText().toString();
    }
}
