package com.vallenix.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kjaccount.subject.SubjectChooseActivity;
import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.FavoriteQuizRepository;
import unnamed.UserManager;

/**
 * Steps that many tests take: waiting for the app's background work, signing in as a tourist
 * through the server stand-in, picking an exam direction in the subject picker, and laying out a
 * screen.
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
     * Makes a tourist account on the server stand-in (which must be started) and keeps it as the
     * app's user, as the app's tourist sign-in does; returns the account.
     */
    public static TouristInfo signInTourist() throws InterruptedException {
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        return tourist.get();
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
}
