/*
 * Walks up to ten screens: each activity is built from the intent the one before started, the main
 * looper is idled so posted work runs, then its class name and visible texts are printed, with
 * those of the latest dialog if it is showing. The walk stops after ten screens or when a screen
 * starts nothing.
 */
package com.vallenix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a launcher would: the launcher activity from the manifest, then each screen it
 * opens, and prints every screen it reaches with its visible texts. The README's start command runs
 * it (`mvn -q test -Dtest=StartApp`); the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The limit stops screens that keep starting one another from walking forever; a null
        // intent ends the walk.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Activity activity = open(intent);
            System.out.println("screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            // The latest dialog may belong to an earlier screen; only one still showing is
            // printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                print(dialog.getWindow().getDecorView());
            }
            // Takes only the first intent the screen started; any others are left in the queue.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling runs work the screen posted while starting, so its texts are filled before
            // printing.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
