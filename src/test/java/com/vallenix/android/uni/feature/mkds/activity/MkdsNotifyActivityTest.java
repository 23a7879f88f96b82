/*
 * One test drives MkdsNotifyActivity at two server times. It moves the shared ServerTime offset
 * relative to the start of exam 11. openNotice builds a fresh notice for each time and waits for
 * its title. On time, the button starts MkdsQuestionActivity and finishes the notice. Forty
 * minutes in, the same click only shows lateView and starts nothing. The offset is singleton
 * state, so the test sets it back to zero at the end.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.MkdsInfoManager;
import unnamed.ServerTime;

/**
 * The mock exam's notice (opened by the exam's alarm): it names the latest exam; within half an
 * hour of the start it enters the exam room, later it only tells that entry is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class MkdsNotifyActivityTest {

    /**
     * The wait ends either when the title appears or when the notice finishes. A notice that
     * closes itself therefore fails the assertions instead of stalling the poll.
     */
    private static MkdsNotifyActivity openNotice() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MkdsNotifyActivity.class).putExtra("from", "normal");
        MkdsNotifyActivity notice = Robolectric.buildActivity(MkdsNotifyActivity.class, intent).setup().get();
        waitFor(() -> notice.titleView.getVisibility() == View.VISIBLE || notice.isFinishing());
        return notice;
    }

    @Test
    public void entersTheExamOnTimeAndTellsWhenLate() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        // The start time of this exam anchors both offsets below. The offset is the target minus
        // System.currentTimeMillis(), so the device clock plus the offset lands on the target.
        MkdsInfo info = MkdsInfoManager.getMkdsInfo(11, 1);

        // Ten minutes into the exam.
        ServerTime.getInstance().setTimeOffset(info.getStartTime() + 10 * 60 * 1000 - System.currentTimeMillis());
        // The target is start + 600,000 ms (10 × 60 × 1000).
        MkdsNotifyActivity onTime = openNotice();
        assertEquals(info.getSubject(), onTime.titleView.getText().toString());
        onTime.btn.performClick();
        assertEquals(MkdsQuestionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onTime.isFinishing());

        // Forty minutes in: entry is closed.
        ServerTime.getInstance().setTimeOffset(info.getStartTime() + 40 * 60 * 1000 - System.currentTimeMillis());
        // The target is now start + 2,400,000 ms (40 × 60 × 1000), past the half hour in which the
        // notice still enters the room.
        MkdsNotifyActivity late = openNotice();
        late.btn.performClick();
        assertEquals(View.VISIBLE, late.lateView.getVisibility());
        assertEquals("我知道了", late.btn.getText().toString());
        // Null means the late click launched nothing new, since the earlier launch was already
        // taken from the queue.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // The offset is reset so later tests start from an unshifted server time.
        ServerTime.getInstance().setTimeOffset(0);
    }
}
