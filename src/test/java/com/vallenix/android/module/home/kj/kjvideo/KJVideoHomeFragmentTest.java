/*
 * Opens home with a tourist signed in and 初级会计 picked through the shared step. It then switches to
 * the second tab and checks that the video fragment's adapter holds the server's columns and
 * column details. The counts and first names asserted are the local server's data for that
 * direction.
 */
package com.vallenix.android.module.home.kj.kjvideo;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.vallenix.android.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The video tab of home lists the live lessons and the columns of the user's exam direction from
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class KJVideoHomeFragmentTest {

    @Test
    public void videoTabListsLessonsAndColumns() throws Exception {
        AppServer.start();
        signInTourist();
        HomeActivity home = openHomeAndPickSubject("初级会计");
        ViewGroup tabs = home.findViewById(android.R.id.tabs);

        // Child 1 is the second tab; idling the looper lets the fragment under tag tab_zjvideo be
        // added before it is looked up.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KJVideoHomeFragment fragment = (KJVideoHomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag("tab_zjvideo");
        // Both lists fill from server replies, so the wait needs both to be non-empty, not just a
        // non-null adapter.
        waitFor(() -> fragment.adapter != null && !fragment.adapter.columnItems.isEmpty() && !fragment.adapter.columnDetails.isEmpty());

        assertEquals(5, fragment.adapter.columnItems.size());
        assertEquals("会计要素精讲", fragment.adapter.columnItems.get(0).name);
        assertEquals(2, fragment.adapter.columnDetails.size());
        assertEquals("会计基础直播专栏", fragment.adapter.columnDetails.get(0).title);
        assertTrue(fragment.adapter.getItemCount() > 3);
    }
}
