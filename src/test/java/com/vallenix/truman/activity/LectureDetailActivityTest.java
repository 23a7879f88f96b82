package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.pay.activity.PayActivity;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.fragment.BaseListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import appserver.AppServer;
import unnamed.BaseListAdapter;

/**
 * A lecture opened from the lecture tab (by id) and from the user's own lectures (the lecture
 * itself, with no source page): it is loaded from the server and shows its episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDetailActivityTest {

    /** Taps the first lecture of the activity's list and opens what that starts. */
    private static Intent tapFirstLecture(FragmentActivity host) throws Exception {
        BaseListFragment fragment = (BaseListFragment) host.getSupportFragmentManager().getFragments().get(0);
        BaseListAdapter<?> adapter = (BaseListAdapter<?>) ((HeaderViewListAdapter) fragment.listView.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getDataCount() > 0);
        fragment.listView.performItemClick(null, adapter.getHeaderCount(), 0);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void assertShown(Intent intent) throws Exception {
        LectureDetailActivity activity = Robolectric.buildActivity(LectureDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.viewsCreated && activity.detailFragment.episodeContentView != null
                && activity.detailFragment.episodeContentView.getAdapter() != null);
        assertEquals("初级会计实务直播精讲", activity.lecture.getTitle());
        assertEquals(2, activity.detailFragment.episodeContentView.getAdapter().getCount());
        Episode episode = (Episode) activity.detailFragment.episodeContentView.getAdapter().getItem(0);
        assertEquals("第一讲 会计概述", episode.getTitle());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the header's and tabs' heights as drawn
    public void goToTopShowsOnceTheHeaderFoldsAndOpensItAgain() throws Exception {
        AppServer.start();
        LectureAllActivity all = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        foldAndGoBackToTop(Robolectric.buildActivity(LectureDetailActivity.class, tapFirstLecture(all)).setup().get());
    }

    /** As on a phone, the page is laid out before the server has answered, while its header is empty, and touched then. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void goToTopShowsWhenTheLectureComesAfterTheFirstLayout() throws Exception {
        AppServer.start();
        LectureAllActivity all = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        ActivityController<LectureDetailActivity> page = Robolectric.buildActivity(LectureDetailActivity.class, tapFirstLecture(all)).create();
        layOut(page.get());
        tap(page.get(), page.get().findViewById(R.id.sticky_layout));
        foldAndGoBackToTop(page.start().postCreate(null).resume().visible().get());
    }

    /** On 课时, a finger's swipe up folds the header and shows 回顶部, whose tap opens it again at the first row. */
    private static void foldAndGoBackToTop(LectureDetailActivity activity) throws Exception {
        waitFor(() -> activity.viewsCreated && activity.detailFragment.episodeContentView != null
                && activity.detailFragment.episodeContentView.getAdapter() != null);
        tap(activity, activity.findViewById(R.id.tabEpisode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(activity);
        View top = activity.findViewById(R.id.btn_go_to_top);
        View tabs = activity.findViewById(R.id.tabEpisode);
        int[] open = new int[2];
        tabs.getLocationInWindow(open);
        assertFalse(top.isShown());

        // A finger's swipe up on 课时 folds the header: 回顶部 shows over the list.
        View window = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 180, 600, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 180, 600 - i * 40, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, 180, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(activity);
        int[] folded = new int[2];
        tabs.getLocationInWindow(folded);
        assertTrue(folded[1] < open[1]);
        assertTrue(top.isShown());

        // Its tap opens the header again, at the list's first row, and hides it.
        tap(activity, top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(activity);
        int[] again = new int[2];
        tabs.getLocationInWindow(again);
        assertEquals(open[1], again[1]);
        assertEquals(0, activity.detailFragment.episodeContentView.getFirstVisiblePosition());
        assertFalse(top.isShown());
    }

    @Test
    public void opensFromTheLectureTabAndFromMyLectures() throws Exception {
        AppServer.start();
        LectureAllActivity all = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        assertShown(tapFirstLecture(all));

        Intent intent = new Intent(all, LectureMyActivity.class);
        LectureMyActivity mine = Robolectric.buildActivity(LectureMyActivity.class, intent).setup().get();
        assertShown(tapFirstLecture(mine));
    }

    /**
     * Signed in to the uni part, 购买 opens the order page for request 1, and what that page answers
     * comes back to the lecture page: 支付 left unpaid by Alipay, then back, answers cancelled, which
     * leaves the lecture unbought with no dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the list's rows measured as drawn: the lecture shows
    public void hearsTheOrderPagesAnswer() throws Exception {
        LectureDetailActivity detail = buyAsUni("13900006801", "secret6801");
        ShadowActivity.IntentForResult order = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, order.requestCode);

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, order.intent).setup().get();
        tap(pay, pay.findViewById(R.id.pay_btn));
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag(PayActivity.GenOrderDialog.class.getName()) == null);
        View window = pay.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
        shadowOf(detail).receiveResult(order.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.lecture.isPaid());
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
    }

    /** Signed up in the uni part, a finger on 中级财务管理系统班 in the lecture list, then on its 购买. */
    public static LectureDetailActivity buyAsUni(String phone, String password) throws Exception {
        AppServer.start();
        registerUni(phone, password);
        LectureAllActivity all = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        ArrayList<View> words = new ArrayList<>();
        waitFor(() -> {
            layOut(all);
            all.getWindow().getDecorView().findViewsWithText(words, "中级财务管理系统班", View.FIND_VIEWS_WITH_TEXT);
            return !words.isEmpty();
        });
        tap(all, words.get(0));
        // A list row's click runs once its pressed look has shown.
        waitForAnimated(() -> shadowOf(all).peekNextStartedActivity() != null);
        LectureDetailActivity detail = Robolectric.buildActivity(LectureDetailActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.lecture_detail_buy) != null);
        tap(detail, detail.findViewById(R.id.lecture_detail_buy));
        return detail;
    }
}
