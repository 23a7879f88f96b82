package com.vallenix.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kjaccount.subject.SubjectChooseActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.accountcommon.login.VerificationLoginActivity;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragment;
import com.vallenix.android.module.zjaccount.login.WxFirstLoginActivity;
import com.vallenix.android.uni.activity.portal.LoginActivity;
import com.vallenix.android.uni.activity.portal.UniHomeActivity;
import com.vallenix.android.uni.activity.profile.CourseSetSelectActivity;
import com.vallenix.android.uni.activity.profile.ProfileActivity;
import com.vallenix.android.uni.activity.profile.QuizSelectActivity;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.activity.register.ResetPasswordActivity;
import com.vallenix.android.uni.activity.register.RetrieveMobileVerifyActivity;
import com.vallenix.android.uni.activity.register.RetrievePasswordActivity;
import com.vallenix.android.uni.data.course.CourseSet;
import com.vallenix.android.uni.data.profile.Quiz;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.android.uni.logic.CourseSetManager;
import com.vallenix.android.uni.ui.input.RichInputCell;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;

import appserver.AppServer;

import unnamed.AccountManager;
import unnamed.AppLaunchChecker;
import unnamed.CourseManager2;
import unnamed.CourseNavigator;
import unnamed.DbManager;
import unnamed.DiskCache;
import unnamed.UserManager;
import unnamed.UserSession;

/**
 * Steps that many tests take: waiting for the app's background work, signing in (as a tourist, or
 * with a phone number by code) through the server stand-in, picking an exam direction in the
 * subject picker, the uni part's own sign-in, and laying out a screen.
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

    /** Measures and lays out the activity's window at the size of its screen; returns the screen. */
    public static DisplayMetrics layOut(Activity activity) {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return screen;
    }

    /** A finger's tap: touch down and up sent to the activity's window, laid out first, at the view's centre. */
    public static void tap(Activity activity, View view) {
        layOut(activity);
        tap(activity.getWindow().getDecorView(), view);
    }

    /** A finger's tap at the view's centre, sent to the window whose root is given (a dialog's, say). */
    public static void tap(View window, View view) {
        Rect box = new Rect();
        view.getGlobalVisibleRect(box);
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the page's picture button, and the picker it started answers a small PNG, under its own request code. */
    public static void pickPicture(Activity activity, View button) throws IOException {
        tap(activity, button);
        File png = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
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

    /** 退出登录 on the uni profile, by finger; returns the page that it opens (the login page). */
    public static Intent signOutUni() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        tap(profile, profile.findViewById(R.id.btn_logout));
        return shadowOf(profile).getNextStartedActivity();
    }

    /**
     * Signs in to the uni part as a new user does (its own sign-in): registers the phone with the
     * password, then takes the first course set (初级会计) and its first quiz (11, 2026初级会计,
     * whose courses are 101 and 102). Returns the uni home that opens next, once it has loaded the
     * quiz's first course; the screens that the home opens by itself are left unopened.
     */
    public static UniHomeActivity registerUni(String phone, String password) throws Exception {
        CourseSetSelectActivity courseSets = Robolectric.buildActivity(CourseSetSelectActivity.class,
                RegisterMobileActivityTest.register(phone, password)).setup().get();
        takeCourseSet(courseSets, 1);
        QuizSelectActivity quizzes = Robolectric.buildActivity(QuizSelectActivity.class,
                shadowOf(courseSets).getNextStartedActivity()).setup().get();
        ListView quizList = quizzes.findViewById(R.id.quiz_select_list);
        int[] row = new int[1];
        waitFor(() -> (row[0] = rowOf(quizList, item -> ((Quiz) item).getId() == 11)) >= 0);
        quizList.performItemClick(null, row[0], row[0]);
        quizzes.findViewById(R.id.checked_right).performClick();
        UniHomeActivity home = Robolectric.buildActivity(UniHomeActivity.class,
                RegisterMobileActivityTest.waitForNext(quizzes)).setup().get();
        // Loaded, it titles itself with the course: 初级会计实务.
        ArrayList<View> title = new ArrayList<>();
        waitFor(() -> {
            home.findViewById(R.id.title_bar).findViewsWithText(title, "初级会计实务", View.FIND_VIEWS_WITH_TEXT);
            return !title.isEmpty();
        });
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // what the home opens by itself is not part of the caller's test
        }
        return home;
    }

    /**
     * Waits until the uni course set screen lists the course set of that id (the server's list
     * follows the ones chosen before), then takes it.
     */
    public static void takeCourseSet(CourseSetSelectActivity screen, int id) throws InterruptedException {
        ListView sets = screen.findViewById(R.id.list_view);
        int[] row = new int[1];
        waitFor(() -> (row[0] = rowOf(sets, item -> ((CourseSet) item).getId() == id)) >= 0);
        sets.performItemClick(null, row[0], row[0]);
        screen.findViewById(R.id.checked_right).performClick();
    }

    private static int rowOf(ListView list, Predicate<Object> matches) {
        for (int i = 0; i < list.getCount(); i++) {
            if (matches.test(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Signs in to the uni part with the phone of an account that has no password there (one of the
     * server's own users), after a logout: its retrieve-password screens set the password with the
     * code sent by SMS, and the login screen they open signs in with it. Returns the screen the
     * login opens next.
     */
    public static Intent signInUniWithNewPassword(String phone, String password) throws Exception {
        AppServer server = AppServer.start();
        AccountManager.getInstance().logout();
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        ((RichInputCell) retrieve.findViewById(R.id.input_account)).getInputView().setText(phone);
        retrieve.findViewById(R.id.text_confirm).performClick();
        RetrieveMobileVerifyActivity verify = Robolectric.buildActivity(RetrieveMobileVerifyActivity.class,
                RegisterMobileActivityTest.waitForNext(retrieve)).setup().get();
        ((RichInputCell) verify.findViewById(R.id.input_vericode)).getInputView().setText(server.lastCodeSentTo(phone));
        verify.findViewById(R.id.checked_right).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                RegisterMobileActivityTest.waitForNext(verify)).setup().get();
        ((RichInputCell) reset.findViewById(R.id.input_password)).getInputView().setText(password);
        ((RichInputCell) reset.findViewById(R.id.input_password_confirm)).getInputView().setText(password);
        reset.findViewById(R.id.text_finish).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                RegisterMobileActivityTest.waitForNext(reset)).setup().get();
        ((RichInputCell) login.findViewById(R.id.input_account)).getInputView().setText(phone);
        ((RichInputCell) login.findViewById(R.id.input_password)).getInputView().setText(password);
        login.findViewById(R.id.text_login).performClick();
        return RegisterMobileActivityTest.waitForNext(login);
    }

    /**
     * Starts the app again as a new process does, over the files, settings and database that it
     * kept: the app's singletons that hold the account, the course set, the courses and the open
     * database are dropped, to be made anew at their next use, and the uni home's course keeper,
     * which its class makes when first used, is made anew.
     */
    public static void startAgain() throws Exception {
        for (Class<?> type : new Class<?>[]{DbManager.class, AccountManager.class, UserSession.class,
                CourseManager2.class, DiskCache.class, CourseSetManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Constructor<CourseManager> make = CourseManager.class.getDeclaredConstructor();
        make.setAccessible(true);
        Field instance = CourseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            instance.set(null, make.newInstance());
        } catch (InvocationTargetException e) {
            throw new ExceptionInInitializerError(e.getCause());
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // the screens of the earlier process are gone
        }
    }

    /** Installs on the device the app with one activity that takes an image's ACTION_SEND (a share app). */
    public static void installShareApp(String packageName, String label, String activityName) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = activityName;
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        activity.exported = true;
        ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        device.installPackage(info);
        device.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        device.addIntentFilterForActivity(new ComponentName(packageName, activityName), filter);
    }
}
