package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragment;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.SignMonthView;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.ZJMonthViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.Router;

/**
 * The daily check-in ("/zj/studycheck"): shows the days checked in a row from the server, and
 * checking in is kept there, shown as done and marked on the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCheckActivityTest {

    @Test
    public void checkingInIsKeptAndShown() throws Exception {
        AppServer.start();
        signInTourist();
        HomeActivity host = openHomeAndPickSubject("初级会计");
        Router.getInstance().open(host, "/zj/studycheck");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(StudyCheckActivity.class.getName(), intent.getComponent().getClassName());

        StudyCheckActivity activity = Robolectric.buildActivity(StudyCheckActivity.class, intent).setup().get();
        waitFor(() -> "0天".contentEquals(activity.viewSignDays.getText()));
        assertEquals("0天", activity.viewSignDays.getText().toString());
        assertEquals("打卡", activity.viewSignConfirm.getText().toString());
        // No exam date is set yet.
        waitFor(() -> "设置考试倒计时".contentEquals(activity.viewCountDown.getText()));
        assertEquals("设置考试倒计时", activity.viewCountDown.getText().toString());

        activity.viewSignConfirm.performClick();
        waitFor(() -> "已打卡".contentEquals(activity.viewSignConfirm.getText()));
        assertEquals("已打卡", activity.viewSignConfirm.getText().toString());
        assertEquals("1天", activity.viewSignDays.getText().toString());

        // Opened again, the calendar marks the day that the server holds as checked in.
        StudyCheckActivity again = Robolectric.buildActivity(StudyCheckActivity.class, intent).setup().get();
        ZJMonthViewPager pager = (ZJMonthViewPager) again.calendarView.getMonthViewPager();
        waitFor(() -> pager.signDays != null);
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertEquals(today.get(java.util.Calendar.DAY_OF_MONTH), pager.signDays.get(0).getDay());
        assertEquals(pager.signDays, ((SignMonthView) pager.getChildAt(0)).signDays);
    }

    @Test
    public void aNewUserWhoPicksAnExamDirectionOnHomeHasTheCheckIn() throws Exception {
        AppServer.start();
        signInTourist();
        // None chosen yet: the home asks, and the user picks 中级会计; the first tab loads it.
        HomeActivity home = openHomeAndPickSubject("中级会计");
        KJHomeFragment fragment = (KJHomeFragment) home.getSupportFragmentManager().findFragmentByTag("exercise");
        assertEquals("中级会计", fragment.binding.title.getText().toString());
        assertEquals("中级会计实务", fragment.adapter.getData().practises.get(0).courseName);

        // The check-in reads the direction that the home kept: no 数据异常, the server's days show.
        Router.getInstance().open(home, "/zj/studycheck");
        StudyCheckActivity activity = Robolectric.buildActivity(StudyCheckActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> "设置考试倒计时".contentEquals(activity.viewCountDown.getText())
                && activity.viewSignDays.getText().toString().endsWith("天"));
        assertEquals("设置考试倒计时", activity.viewCountDown.getText().toString());
        assertTrue(activity.viewSignDays.getText().toString().endsWith("天"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
