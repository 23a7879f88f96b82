package com.vallenix.android.uni.feature.interviewTraining.activity;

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
 * The live list of an interview training's lecture: once its live episodes are in, it takes the
 * code of the lecture's live QQ group (not the replays' one) for its function bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

    @Test
    public void showsTheLiveGroupsCode() throws Exception {
        AppServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class).putExtra("lecture_id", 801);
        LiveListActivity live = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
        waitFor(() -> live.qqGroup != null);
        assertEquals("QQ 615200301", live.qqGroup.getCode());
    }
}
