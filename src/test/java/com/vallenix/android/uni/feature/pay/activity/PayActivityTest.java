package com.vallenix.android.uni.feature.pay.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.truman.data.Lecture;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
/**
 * The lecture order page: shows the lecture and its price, makes the order on the server and hands
 * it to Alipay, which leaves it unpaid, so the page stays open; a free lecture's order is settled
 * at once and the page answers it as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /** The order page of a lecture (id 31, ¥99.50), as the lecture page opens it. */
    public static PayActivity openOrder() throws Exception {
        AppServer.start();
        Lecture lecture = new Lecture();
        lecture.setId(31);
        lecture.setTitle("初级会计实务精讲");
        // The price comes only from the server's lecture data; Lecture has no setter for it.
        Field price = Lecture.class.getDeclaredField("price");
        price.setAccessible(true);
        price.setFloat(lecture, 99.5f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("lecture", lecture).putExtra("from", "test");
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void ordersLectureThatAlipayLeavesUnpaid() throws Exception {
        PayActivity activity = openOrder();

        assertEquals("初级会计实务精讲", activity.productNameView.getText().toString());
        assertEquals("¥99.50", activity.productMoneyView.getText().toString());
        assertEquals(View.VISIBLE, activity.payChannelArea.getVisibility());

        activity.payBtn.performClick();
        String dialogTag = PayActivity.GenOrderDialog.class.getName();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        // The order dialog closes once the order is made and handed to Alipay.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(dialogTag) == null);
        assertEquals(0, activity.failCount);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void settlesAFreeLectureAndAnswersItAsPaid() throws Exception {
        AppServer.start();
        Lecture lecture = new Lecture();
        lecture.setId(32);
        lecture.setTitle("会计基础公开课");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("lecture", lecture).putExtra("from", "test");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.payChannelArea.getVisibility());

        activity.payBtn.performClick();
        waitFor(activity::isFinishing);
        // What the order task sends after that is handled too.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, activity.failCount);
    }
}
