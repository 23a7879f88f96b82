package com.vallenix.android.uni.feature.pay.activity;

import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.activity.LectureDetailActivity;
import com.vallenix.truman.activity.LectureDetailActivityTest;
import com.vallenix.truman.activity.UnionpayActivity;
import com.vallenix.truman.data.Lecture;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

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

    /**
     * Signed in to the uni part, 购买 on a lecture opens its order page. A second 支付, its order made
     * and left unpaid before the page has shown the order dialog (a busy phone), leaves no dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the list's rows measured as drawn: the lecture shows
    public void aSecondPayLeavesNoOrderDialog() throws Exception {
        LectureDetailActivity detail = LectureDetailActivityTest.buyAsUni("13900005501", "secret551");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        String dialogTag = PayActivity.GenOrderDialog.class.getName();
        tap(pay, pay.payBtn);
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag(dialogTag) == null);

        // The second: the finger's click runs, then the order thread answers before the page goes on.
        Rect box = new Rect();
        pay.payBtn.getGlobalVisibleRect(box);
        long time = SystemClock.uptimeMillis();
        pay.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        pay.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).runOneTask();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, pay.getSupportFragmentManager().findFragmentByTag(dialogTag));
        assertFalse(pay.isFinishing());
    }

    /** Signed in to the uni part, 购买 on a lecture, then a finger on 银行卡 and on 支付 opens the card page. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnTheCardChannelOpensTheCardPage() throws Exception {
        LectureDetailActivity detail = LectureDetailActivityTest.buyAsUni("13900005561", "secret556");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ArrayList<View> card = new ArrayList<>();
        pay.getWindow().getDecorView().findViewsWithText(card, "银行卡", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("one 银行卡 to choose", 1, card.size());
        tap(pay, card.get(0));
        tap(pay, pay.payBtn);
        // The screens started on the way here are passed over: the card page comes under request code 10.
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (page[0] = shadowOf(pay).getNextStartedActivityForResult()) != null && page[0].requestCode == 10);
        assertEquals(UnionpayActivity.class.getName(), page[0].intent.getComponent().getClassName());
    }
}
