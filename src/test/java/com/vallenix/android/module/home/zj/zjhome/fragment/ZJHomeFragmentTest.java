package com.vallenix.android.module.home.zj.zjhome.fragment;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.accountcommon.area.ui.StudyTargetSetActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;


/**
 * The zj home: after the user chose a target, it shows the target's exam direction and school
 * section and one card page per subject, all from the server. Nothing in the app opens it yet, so
 * a plain page hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJHomeFragmentTest {

    /** A plain page with the zj home as its content. */
    public static class Host extends FbActivity {
        public ZJHomeFragment home;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            home = new ZJHomeFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        }
    }

    /**
     * A tourist opens the zj home, which, with no target chosen yet, opens the study target screen;
     * there the tourist picks 初级会计, school section 初级, 初级会计实务, Guangdong and Guangzhou,
     * and confirms.
     */
    public static Host openHome() throws Exception {
        AppServer.start();
        signInTourist();
        host = Robolectric.buildActivity(Host.class).setup();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(host.get()).getNextStartedActivity()) != null);
        StudyTargetSetActivity target = Robolectric.buildActivity(StudyTargetSetActivity.class, opened[0]).setup().get();
        tap(target, target.viewTarget, "初级会计");
        tap(target, target.viewSchool, "初级");
        tap(target, target.viewSubject, "初级会计实务");
        tap(target, target.viewAreas, "广东");
        tap(target, target.viewCityAreas, "广州");
        target.viewConfirm.performClick();
        waitFor(target::isFinishing);
        return host.get();
    }

    /** Waits for the list's row with that text, as the screen lays it out, and taps it. */
    static void tap(Activity screen, RecyclerView list, String text) throws InterruptedException {
        View[] row = new View[1];
        waitForAnimated(() -> {
            layOut(screen);
            for (int i = 0; i < list.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty() && text.equals(((TextView) found.get(0)).getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return list.isShown() && row[0] != null;
        });
        assertNotNull(text, row[0]);
        row[0].performClick();
    }

    public static ActivityController<Host> host;

    /** Ends the home, so that its bus subscriptions don't act in later tests. */
    @After
    public void closeHome() {
        host.destroy();
    }

    @Test
    public void showsTheTargetAndOneCardPerSubject() throws Exception {
        Host host = openHome();
        ZJHomeFragment home = host.home;
        waitFor(() -> home.adapter != null && home.adapter.getCount() > 0);

        assertEquals("初级会计", home.viewSubjectName.getText().toString());
        assertEquals("初级", home.viewSchoolChoose.getText().toString());
        assertEquals(2, home.adapter.getCount());
        assertEquals("初级会计实务", home.adapter.getPageTitle(0).toString());
        assertEquals("经济法基础", home.adapter.getPageTitle(1).toString());
    }
}
