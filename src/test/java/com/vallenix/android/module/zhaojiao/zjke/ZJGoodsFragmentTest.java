/*
 * Hosts ZJGoodsFragment in a bare FragmentActivity against the local AppServer. It checks that two
 * goods load and that tapping the first row starts ZJLectureSPUDetailActivity. The fragment's only
 * inputs are its arguments: a LectureCourse with prefix "zj", plus the values passed to
 * buildArguments.
 */
package com.vallenix.android.module.zhaojiao.zjke;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.module.zhaojiao.zjke.ui.detail.ZJLectureSPUDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;


/**
 * The goods tab of an exam direction (as the zj lecture home adds it): the lectures on sale for
 * that direction from the server; a lecture SPU opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJGoodsFragmentTest {

    @Test
    public void listsTheGoodsOfTheDirection() throws Exception {
        AppServer.start();
        signInTourist();
        LectureCourse course = new LectureCourse();
        course.setPrefix("zj");
        ZJGoodsFragment fragment = new ZJGoodsFragment();
        fragment.setArguments(ZJGoodsFragment.buildArguments(course, "bottom_nav_lectures", 2, 11));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment to the content view synchronously, so its views and
        // goods list exist before the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        waitFor(() -> fragment.goods.size() == 2);
        assertEquals(2, fragment.goods.size());
        assertEquals("教师资格证笔试系统班", fragment.goods.get(0).getLectureSPUSummary().getTitle());
        // Idling the main looper lets work posted to the main thread run before the RecyclerView
        // is measured.
        shadowOf(Looper.getMainLooper()).idle();

        // Without a manual measure and layout, the RecyclerView has no child rows and
        // getChildAt(0) returns null. Sizing it to 1080x1920 makes the first row clickable.
        fragment.binding.recyclerView.measure(0, 0);
        fragment.binding.recyclerView.layout(0, 0, 1080, 1920);
        fragment.binding.recyclerView.getChildAt(0).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Only the target class of the started intent is checked; the detail page itself is not
        // built.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ZJLectureSPUDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
