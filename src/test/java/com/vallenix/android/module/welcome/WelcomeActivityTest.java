/*
 * Each test launches the app's launcher activity the way the system would, by resolving the
 * MAIN/LAUNCHER intent against the manifest. It then answers the privacy dialog with one of its
 * buttons and checks which activity starts next and whether the launcher finishes. The three
 * private helpers are used in a fixed order: launch, then privacyDialog, which reads the latest
 * shown dialog, then choose. The ad test launches twice. Before the second launch it waits until
 * the first start has stored an ad and its picture has loaded, so the second start has something
 * to show.
 */
package com.vallenix.android.module.welcome;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.account.privacy.UserPrivacyDialog;
import com.vallenix.android.module.zjaccount.login.SuggestBindWxActivity;
import com.vallenix.android.module.zjaccount.login.WxFirstLoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.AdManager;
import unnamed.AppLaunchChecker;
import unnamed.AppRuntime2;
import unnamed.CourseNavigator;
import unnamed.ImageLoader;

/**
 * The launcher, started from the manifest: the privacy choice on a first launch, then login or
 * home, or tourist login when the user declines; the launch ad that a start fetches, on the next.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Asserts there is exactly one launcher entry and that it is WelcomeActivity, then builds that
     * activity from the same intent.
     */
    private WelcomeActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so other launchers on the test device can't
        // change the count of one.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        assertEquals(WelcomeActivity.class.getName(), launchers.get(0).activityInfo.name);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class,
                main.setClassName(app, launchers.get(0).activityInfo.name)).setup();
        // Runs the work posted during setup, such as showing the privacy dialog, before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Must follow launch: it takes the most recent dialog and fails unless it is a showing
     * UserPrivacyDialog.
     */
    private Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserPrivacyDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void choose(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        // Idling after the click lets the posted navigation and finish run before the caller
        // asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchAgreedGoesToLoginRoute() {
        WelcomeActivity activity = launch();

        choose(privacyDialog(), R.id.privacy_agree);

        assertTrue(AppLaunchChecker.isPrivacyAgreed());
        // Nobody is signed in here, so agreeing leads to the WeChat first-login screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WxFirstLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreedWhenLoggedInGoesHome() throws Exception {
        // Signing in before the launch changes only which screen follows agreement: home instead
        // of login.
        signInTourist();
        WelcomeActivity activity = launch();

        choose(privacyDialog(), R.id.privacy_agree);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CourseNavigator.HOME_ACTIVITY, next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondStartShowsTheLaunchAd() throws Exception {
        AppServer.start();
        WelcomeActivity first = launch();
        choose(privacyDialog(), R.id.privacy_agree);
        // The first start has no stored ad yet, so its ad view stays hidden.
        assertEquals(View.GONE, first.adView.getVisibility());
        // The first start asked for the ad and keeps it, with its picture, for the next.
        Application app = RuntimeEnvironment.getApplication();
        // Polls until the ad list is non-empty and the first ad's image can be loaded, since both
        // arrive asynchronously from the server.
        waitFor(() -> !AdManager.getInstance().getAdList(app).isEmpty()
                && ImageLoader.getInstance().loadBitmap(AdManager.getInstance().getAdList(app).get(0).getImageUrl(), 0) != null);

        WelcomeActivity second = launch();
        assertEquals(View.VISIBLE, second.adView.getVisibility());
        // The second start shows the ad with its countdown label at its starting value.
        assertEquals("跳过 03", second.countDownView.getText().toString());
    }

    @Test
    public void declinedLogsInAsTourist() throws Exception {
        AppServer.start();
        WelcomeActivity activity = launch();

        choose(privacyDialog(), R.id.privacy_disagree);
        // Declining signs in a tourist over the network, so the test waits for the activity to
        // finish instead of asserting right after the click.
        waitFor(activity::isFinishing);

        assertFalse(AppLaunchChecker.isPrivacyAgreed());
        // The server made a tourist account; with no WeChat bound, binding is suggested next.
        assertTrue(AppRuntime2.getInstance().isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestBindWxActivity.class.getName(), next.getComponent().getClassName());
    }
}
