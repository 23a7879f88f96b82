package com.vallenix.android.uni.feature.mkds.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The mock exam's detail (MkdsNavigator.toMkdsDetail): it shows the latest mock exam from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class MkdsDetailActivityTest {

    @Test
    public void showsTheLatestMockExam() throws Exception {
        AppServer.start();
        signInTourist();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MkdsDetailActivity.class)
                .putExtra("from", 1).putExtra("count.enter", 0);
        MkdsDetailActivity activity = Robolectric.buildActivity(MkdsDetailActivity.class, intent).setup().get();
        waitFor(() -> "初级会计实务全国模考".contentEquals(activity.titleView.getText()) || activity.isFinishing());
        assertEquals("初级会计实务全国模考", activity.titleView.getText().toString());
    }
}
