/*
 * Two tests load the same center from the server. One builds the screen from its extras and checks
 * the title, the first sale and the history icon. The other opens the center's route and checks
 * that the router starts this screen with extras that still load it. Both wait on view state
 * because the server's answers arrive later.
 */
package com.vallenix.android.zjsale.ui;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.zjsale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import unnamed.Router;

/**
 * The training-camp sale center ("/sale/guide/center_simply/xunlianying?zcenterId=..&tiCourse=..",
 * opened from the home menu): the center's guide with its sale and price, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJChallengeSaleCenterActivityTest {

    @Test
    public void showsTheCenterAndItsSale() throws Exception {
        AppServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJChallengeSaleCenterActivity.class)
                .putExtra("zcenterId", "301")
                .putExtra("tiCourse", "zj");
        ZJChallengeSaleCenterActivity activity =
                Robolectric.buildActivity(ZJChallengeSaleCenterActivity.class, intent).setup().get();

        LinearLayout[] sales = new LinearLayout[1];
        // The list is looked up inside the wait because the server's answer fills it later; a
        // child count above zero means at least one sale row exists, so the first row can be read.
        waitFor(() -> (sales[0] = activity.findViewById(R.id.sale_centers)) != null
                && sales[0].getChildCount() > 0);
        assertEquals("训练营", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        View sale = sales[0].getChildAt(0);
        assertEquals("公考训练营 30 天", ((TextView) sale.findViewById(R.id.title)).getText().toString());
        assertEquals("¥99.00", ((TextView) sale.findViewById(R.id.price)).getText().toString());
        // The training camp's history entry shows on this center.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_icon).getVisibility());
    }

    @Test
    public void opensThroughItsRoute() throws Exception {
        AppServer.start();
        Router.getInstance().open(RuntimeEnvironment.getApplication(),
                "/sale/guide/center_simply/xunlianying?zcenterId=301&tiCourse=zj");
        // The router starts the screen on the application context, so the intent is read from the
        // application's shadow and not from an activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZJChallengeSaleCenterActivity.class.getName(), opened.getComponent().getClassName());

        ZJChallengeSaleCenterActivity activity =
                Robolectric.buildActivity(ZJChallengeSaleCenterActivity.class, opened).setup().get();
        TextView title = activity.findViewById(R.id.title);
        // The title comes from the server, so a match shows that the route's query carried
        // zcenterId and tiCourse through to the screen.
        waitFor(() -> "训练营".contentEquals(title.getText()));
        assertEquals("训练营", title.getText().toString());
    }
}
