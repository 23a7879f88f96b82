/*
 * Builds the sale screen directly from the extras a route would give and waits for the server's
 * sale to fill its list. It then checks the first row's title and price and taps buy, which must
 * show a toast.
 */
package com.vallenix.android.zjsale.ui;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.zjsale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * A challenge sale ("/sale/guide/{contentType}/{productId}/{type}"): the sale from the server,
 * and a sale that cannot be bought only tells why.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJChallengeSaleActivityTest {

    @Test
    public void aFullSaleTellsWhyItCannotBeBought() throws Exception {
        // The sale and its full state come from the server that AppServer.start sets up, so it
        // must run before the screen loads.
        AppServer.start();
        // The route's path segments reach the screen as extras of their names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJChallengeSaleActivity.class)
                .putExtra("contentType", "6")
                .putExtra("productId", "88")
                .putExtra("type", "6");
        ZJChallengeSaleActivity activity =
                Robolectric.buildActivity(ZJChallengeSaleActivity.class, intent).setup().get();

        // A one-slot array lets the waiting lambda keep the list it finds, since a lambda can
        // capture only effectively final locals.
        LinearLayout[] sales = new LinearLayout[1];
        waitFor(() -> (sales[0] = activity.findViewById(R.id.sale_centers)) != null
                && sales[0].getChildCount() > 0);
        View sale = sales[0].getChildAt(0);
        assertEquals("申论挑战赛", ((TextView) sale.findViewById(R.id.title)).getText().toString());
        assertEquals("¥29.00", ((TextView) sale.findViewById(R.id.price)).getText().toString());

        sale.findViewById(R.id.buy).performClick();
        // Running the main looper's pending work lets the buy click post its toast before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本期挑战赛已满员", ShadowToast.getTextOfLatestToast());
    }
}
