/*
 * Drives the column list end to end against the local AppServer. A tourist signs in and picks a
 * subject on home, then the list activity is started through its own start helper and built from
 * the intent that helper queued. The test subscribes to each row through its button and waits on
 * each row's status before the next click. It then opens the mine screen from the list activity
 * and reads the same fragment type there. The listed helper serves both screens and polls until
 * the first fragment has items.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.ColumnAdapter;

/**
 * The column list that the video tab's "more" opens: all columns of the user's exam direction; the
 * ones subscribed to there are listed in 我的专栏.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnListActivityTest {

    @Test
    public void listsTheColumnsOfTheDirection() throws Exception {
        AppServer.start();
        signInTourist();
        openHomeAndPickSubject("初级会计");
        Application app = RuntimeEnvironment.getApplication();

        // The start helper only queues an intent on the application, so the activity is built from
        // that intent with exactly the extras start put there.
        ColumnListActivity.start(app, 11);
        ColumnListActivity activity = Robolectric.buildActivity(ColumnListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ColumnListFragment fragment = listed(activity);

        assertEquals(2, fragment.adapter.items.size());
        assertEquals("会计基础直播专栏", fragment.adapter.items.get(0).title);

        // The user subscribes to both; 我的专栏 then lists them.
        RecyclerView list = fragment.viewContent;
        // Rows get view holders only after a measure and layout; without this,
        // findViewHolderForAdapterPosition returns null for both rows and the click below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int row = 0; row < 2; row++) {
            // A lambda can capture only an effectively final local, so the loop index is copied
            // for the wait condition.
            int at = row;
            ((ColumnAdapter.RowHolder) list.findViewHolderForAdapterPosition(row)).button.performClick();
            // Waiting per row keeps the clicks in order: the second row is clicked only after the
            // first reports status 1.
            waitFor(() -> fragment.adapter.items.get(at).subScribeStatus == 1);
        }
        activity.viewSubMine.performClick();
        ColumnMineActivity mine = Robolectric.buildActivity(ColumnMineActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ColumnListFragment mineList = listed(mine);
        assertEquals(2, mineList.adapter.items.size());
        assertEquals("新手入门", mineList.adapter.items.get(1).title);
    }

    /** The activity's column list, once it has loaded some. */
    private static ColumnListFragment listed(FragmentActivity activity) throws InterruptedException {
        // A one-slot array lets the wait condition hand back the fragment it found, since the
        // lambda cannot assign a local.
        ColumnListFragment[] fragment = new ColumnListFragment[1];
        // The checks short-circuit in order: no fragment yet, then no adapter, then an empty list
        // each keep the wait going. The first fragment is cast to ColumnListFragment.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty()
                && (fragment[0] = (ColumnListFragment) activity.getSupportFragmentManager().getFragments().get(0)).adapter != null
                && !fragment[0].adapter.items.isEmpty());
        return fragment[0];
    }
}
