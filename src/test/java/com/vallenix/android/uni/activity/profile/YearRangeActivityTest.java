/*
 * Registers an account, sets its quiz through SetQuizApi, opens the year page from a host via
 * LectureRouter.openYearRange and waits for the adapter to fill. Year cells are tapped through
 * tapYear, which builds each row from the adapter. The first save attempt must leave the page
 * open, and one more tap makes the save succeed. GetQuizRangeCall then reads back the ranges the
 * server kept.
 */
package com.vallenix.android.uni.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.data.profile.QuizRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GetQuizRangeCall;
import unnamed.LectureRouter;
import unnamed.SetQuizApi;

/**
 * The years of past papers that the questions come from, from the profile: all the quiz's years
 * start chosen; fewer than three can't be saved, and three or more are kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class YearRangeActivityTest {

    /**
     * Each round sleeps 50 ms, then runs the main looper, so answers from the server can post back
     * and be run.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the year cell at that place of the list (two to a row). */
    private static void tapYear(YearRangeActivity activity, int index) {
        // Years sit two to a row: index 4 maps to row 2, cell 0, and index 3 to row 1, cell 1. The
        // row is built fresh by the adapter rather than taken from the list on screen, and the
        // cell's first child takes the click.
        ViewGroup row = (ViewGroup) activity.adapter.getView(index / 2, null, activity.findViewById(R.id.list_view));
        ((ViewGroup) row.getChildAt(index % 2)).getChildAt(0).performClick();
    }

    @Test
    public void keepsThreeOrMoreYears() throws Exception {
        RegisterMobileActivityTest.register("13900000441", "secret441");
        // Sets the account's quiz to kjcj, 11 before the page opens, so the years loaded belong to
        // that quiz.
        new SetQuizApi("kjcj", 11).syncCall(null);
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.openYearRange(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        YearRangeActivity activity = Robolectric.buildActivity(YearRangeActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getCount() == 0; i++) {
            idle(1);
        }
        // Adapter rows hold two years each, and index 4 is tapped below, so three rows here means
        // five years.
        assertEquals(3, activity.adapter.getCount());

        // With all five years chosen, unticking indexes 2, 3 and 4 leaves two, one short of the
        // three needed, so the save below must be refused.
        tapYear(activity, 2);
        tapYear(activity, 3);
        tapYear(activity, 4);
        activity.findViewById(R.id.checked_right).performClick();
        idle(5);
        assertFalse(activity.isFinishing());

        // Ticking index 2 again brings the count back to three, the least that is kept, so this
        // save finishes the page and the server reports three ranges.
        tapYear(activity, 2);
        activity.findViewById(R.id.checked_right).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        QuizRange kept = (QuizRange) new GetQuizRangeCall().syncCall(null);
        assertEquals(3, kept.getRanges().length);
    }
}
