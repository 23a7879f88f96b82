package com.vallenix.android.module.zhaojiao.video.column.ui;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The column list that the video tab's "more" opens: all columns of the user's exam direction.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnListActivityTest {

    @Test
    public void listsTheColumnsOfTheDirection() throws Exception {
        AppServer.start();
        signInTourist();
        openHomeAndPickSubject("初级会计");
        Application app = RuntimeEnvironment.getApplication();

        ColumnListActivity.start(app, 11);
        ColumnListActivity activity = Robolectric.buildActivity(ColumnListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ColumnListFragment fragment = null;
        for (int i = 0; i < 100 && (fragment == null || fragment.adapter == null || fragment.adapter.items.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.getSupportFragmentManager().getFragments().isEmpty()) {
                fragment = (ColumnListFragment) activity.getSupportFragmentManager().getFragments().get(0);
            }
        }

        assertEquals(2, fragment.adapter.items.size());
        assertEquals("会计基础直播专栏", fragment.adapter.items.get(0).title);
    }
}
