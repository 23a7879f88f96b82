package com.vallenix.android.zjsale.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.zjsale.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import unnamed.Router;

/**
 * The training camp's sale centre ("/sale/guide/center_simply/xunlianying"), opened through its
 * route: it loads the centre named by zcenterId from the server and shows its title and guides.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJChallengeSaleCenterActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheCentreNamedByItsRoute() throws Exception {
        AppServer.start();
        Router.getInstance().open(RuntimeEnvironment.getApplication(),
                "/sale/guide/center_simply/xunlianying?kePrefix=zj&zcenterId=301");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZJChallengeSaleCenterActivity.class.getName(), opened.getComponent().getClassName());

        ZJChallengeSaleCenterActivity activity =
                Robolectric.buildActivity(ZJChallengeSaleCenterActivity.class, opened).setup().get();
        TextView title = activity.findViewById(R.id.title);
        waitFor(() -> "训练营".contentEquals(title.getText()));

        assertEquals("训练营", title.getText().toString());
        assertEquals(301, activity.centerId);
    }
}
