/*
 * Checks under Robolectric that the reward record page, after a tourist sign-in against the local
 * AppServer, fills its list with the one record from the server and hides its empty view.
 */
package com.vallenix.android.zjpk.record;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.zjpk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The PK reward records: the list shows the records that the server holds for the player.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkRecordActivityTest {

    @Test
    public void showsRewardRecords() throws Exception {
        AppServer.start();
        signInTourist();

        ZJPkRecordActivity activity = Robolectric.buildActivity(ZJPkRecordActivity.class).setup().get();
        // The count reaches 1 only once the server's answer arrives, so the wait comes before any
        // assertion.
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.viewNoData.getVisibility());

        // Plain 1080 and 1920 carry no mode bits, so they act as UNSPECIFIED specs; the layout
        // then creates the first row so its type text can be read.
        activity.viewContent.measure(1080, 1920);
        activity.viewContent.layout(0, 0, 1080, 1920);
        TextView type = activity.viewContent.getChildAt(0).findViewById(R.id.zjpk_record_item_type);
        assertEquals("PK连胜奖励", type.getText().toString());
    }
}
