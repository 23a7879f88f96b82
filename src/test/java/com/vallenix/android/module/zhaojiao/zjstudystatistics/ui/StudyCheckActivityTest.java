package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.SignMonthView;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.ZJMonthViewPager;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.Router;
import unnamed.SpCache;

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
        UserTargetConfig config = new UserTargetConfig();
        config.examDirect = 11;
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", config);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().open(host, "/zj/studycheck");
        Intent intent = shadowOf(host.getApplication()).getNextStartedActivity();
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
}
