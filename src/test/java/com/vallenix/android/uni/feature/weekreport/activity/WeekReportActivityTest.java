package com.vallenix.android.uni.feature.weekreport.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.profile.FunctionListActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The week report, from the function list: once the home's data versions are in, the report of
 * the latest week opens, and the server holds that week's report.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekReportActivityTest {

    @Test
    public void opensTheLatestWeeksReport() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        FunctionListActivity functions = Robolectric.buildActivity(FunctionListActivity.class).setup().get();
        // Until the versions are in, a tap only tells that the report is loading.
        AtomicReference<Intent> opened = new AtomicReference<>();
        waitFor(() -> {
            functions.findViewById(R.id.funcWeekReport).performClick();
            opened.set(shadowOf(app).getNextStartedActivity());
            return opened.get() != null;
        });
        assertEquals(WeekReportActivity.class.getName(), opened.get().getComponent().getClassName());
        WeekReportActivity report = Robolectric.buildActivity(WeekReportActivity.class, opened.get()).setup().get();
        TextView text = (TextView) ((android.view.ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("周报 50（版本 2）\n本周周报已生成", text.getText().toString());
    }
}
