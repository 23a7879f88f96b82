package com.vallenix.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kjaccount.subject.SubjectChooseActivity;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragment;
import com.vallenix.android.module.accountcommon.login.VerificationLoginActivity;
import com.vallenix.android.module.zjaccount.login.WxFirstLoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import appserver.AppServer;

import unnamed.AppLaunchChecker;
import unnamed.CourseNavigator;
import unnamed.UserManager;

/**
 * Steps that many tests take: waiting for the app's background work, signing in (as a tourist, or
 * with a phone number by code) through the server stand-in, and picking an exam direction in the
 * subject picker.
 */
public final class TestSteps {

    private TestSteps() {
    }

    /** Idles the main looper every 50 ms until the condition holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * As waitFor, but runs the main looper's tasks one at a time and moves the clock 20 ms on
     * before each, so that an animation that posts its next step at once (the scroller of a
     * pull-to-refresh layout) comes to its end; for at most 5 s.
     */
    public static void waitForAnimated(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /**
     * Signs in as a tourist through the first sign-in page, as a user does (privacy box ticked,
     * then the tourist entry), with the server stand-in started; returns the new user's id. The
     * screens that the sign-in goes on to are left unopened.
     */
    public static int signInTourist() throws Exception {
        AppServer.start();
        WxFirstLoginActivity login = Robolectric.buildActivity(WxFirstLoginActivity.class).setup().get();
        login.privacyCheckbox.performClick();
        login.touristArea.performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        while (app.getNextStartedActivity() != null) {
            // the sign-in's next screens are not part of the caller's test
        }
        return UserManager.getInstance().getUserId();
    }

    /**
     * Signs in with the phone number through the code login page, as a user does (the code sent,
     * read from the SMS, typed, the privacy box ticked), with the server stand-in started; a new
     * number gets an account named 用户 and its last four digits. Returns the user's id; the screens
     * that the sign-in goes on to are left unopened.
     */
    public static int signInByCode(String phone) throws Exception {
        AppServer server = AppServer.start();
        VerificationLoginActivity login = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        login.phoneNumberInput.getInputView().setText(phone);
        String earlier = server.lastCodeSentTo(phone);
        login.sendVerifyCodeBtn.performClick();
        waitFor(() -> server.lastCodeSentTo(phone) != null && !server.lastCodeSentTo(phone).equals(earlier));
        login.privacyCheckbox.performClick();
        login.verifyCodeInput.getInputView().setText(server.lastCodeSentTo(phone));
        login.verifyLoginBtn.performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        while (app.getNextStartedActivity() != null) {
            // the sign-in's next screens are not part of the caller's test
        }
        return UserManager.getInstance().getUserId();
    }

    /** Opens the subject picker that the intent starts and taps the exam direction of that name. */
    public static SubjectChooseActivity pickSubject(Intent chooser, String name) {
        SubjectChooseActivity choice = Robolectric.buildActivity(SubjectChooseActivity.class, chooser).setup().get();
        RecyclerView.Adapter adapter = choice.binding.recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(choice.binding.recyclerView, 0);
            adapter.bindViewHolder(row, i);
            if (name.equals(((TextView) row.itemView).getText().toString())) {
                row.itemView.performClick();
            }
        }
        return choice;
    }

    /**
     * Opens home as the app does once signed in (CourseNavigator.navigateHome, the launch's privacy
     * terms agreed); its kj home, while the user has no exam direction, opens the subject picker,
     * where the direction of that name is picked: the app keeps the user's config, the exam
     * directions and the direction's courses (its first course the current one). Returns home,
     * its kj home loaded with the choice.
     */
    public static HomeActivity openHomeAndPickSubject(String name) throws InterruptedException {
        AppLaunchChecker.setPrivacyAgreed();
        CourseNavigator.navigateHome(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(home).getNextStartedActivity()) != null);
        SubjectChooseActivity choice = pickSubject(chooser[0], name);
        KJHomeFragment first = (KJHomeFragment) home.getSupportFragmentManager().findFragmentByTag("exercise");
        waitFor(() -> choice.isFinishing() && first.adapter.getData() != null);
        return home;
    }
}
