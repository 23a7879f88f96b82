package com.vallenix.android.module.home.tiku;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zhaojiao.zjtrainingcamp.ZJTrainingCampHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import appserver.AppServer;

import unnamed.HomeCardPagerAdapter;
import unnamed.QuizCache;
import unnamed.Router;

/**
 * The tiku home, hosted on a plain page: one tab per favorite quiz, the current one's page showing its
 * course and cover menu from the server, its text banner in the title, its search buttons as the
 * course's menu allows, and its more button the card's user menu; a course change told while it
 * is on screen loads that course into the card.
 */
@RunWith(RobolectricTestRunner.class)
public class TikuHomeFragmentTest {

    /** A plain page of the app's own kind (the tiku home reads its dialogs from it). */
    public static class Host extends BaseActivity {
    }

    private Host home;

    /** Home with the tiku home over it, for two favorite quizzes, the second one current. */
    private TikuHomeFragment openTikuHome() throws Exception {
        AppServer.start();
        // 中级会计 picked in the subject picker that home opens (course set 2, kjzj, its quiz 21); then
        // 初级会计's camp home, whose first camp is sold for its nationwide quiz: it follows that quiz
        // too and makes it the current one (course set 11, cjkj, quiz 1, course 101).
        signInTourist();
        openHomeAndPickSubject("中级会计");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // what home opened is not part of this test
        }
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/cjkj/trainingCamp/home");
        Robolectric.buildActivity(ZJTrainingCampHomeActivity.class, app.getNextStartedActivity()).setup();
        waitFor(() -> QuizCache.getInstance().getQuizId() == 1);
        home = Robolectric.buildActivity(Host.class).setup().get();

        TikuHomeFragment fragment = new TikuHomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> "初级会计备考指南".equals(fragment.title.getText().toString()));
        return fragment;
    }

    private static View currentPage(TikuHomeFragment fragment) {
        return ((HomeCardPagerAdapter) fragment.viewPager.getAdapter())
                .getFragment(fragment.viewPager.getCurrentItem()).getView();
    }

    @Test
    public void showsTheCurrentFavoriteQuizCardFromTheServer() throws Exception {
        TikuHomeFragment fragment = openTikuHome();

        // The pager starts on the current course set and quiz, the second favorite.
        assertEquals(2, fragment.tabLayout.getTabCount());
        assertEquals(1, fragment.viewPager.getCurrentItem());
        assertEquals("初级会计 全国-2026初级会计", fragment.tabLayout.getTabAt(1).getText().toString());
        assertEquals("初级会计备考指南", fragment.title.getText().toString());

        // Its page shows the chosen course and that course's cover menu.
        View page = currentPage(fragment);
        assertNotNull(page);
        assertEquals("初级会计实务", ((TextView) page.findViewById(R.id.tiku_home_card_course)).getText().toString());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.tiku_home_card_menus)).getAdapter().getItemCount());

        // The server does not offer search for the course, so the search buttons stay hidden.
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.tiku_home_practice).getVisibility());

        // The more button opens the more menu with the card's (empty) user menu.
        fragment.getView().findViewById(R.id.tiku_home_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeMoreMenuFragment menu = (HomeMoreMenuFragment) home.getSupportFragmentManager()
                .findFragmentByTag(HomeMoreMenuFragment.class.getName());
        assertEquals("cjkj", menu.card.getCourseSetPrefix());
        assertEquals(0, menu.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aCourseChangeLoadsThatCourseIntoTheCard() throws Exception {
        TikuHomeFragment fragment = openTikuHome();

        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("course.changed").putExtra("COURSE_ID", 102));
        TextView course = currentPage(fragment).findViewById(R.id.tiku_home_card_course);
        waitFor(() -> "经济法基础".equals(course.getText().toString()));

        assertEquals("经济法基础", course.getText().toString());
        assertEquals(1, ((RecyclerView) currentPage(fragment).findViewById(R.id.tiku_home_card_menus))
                .getAdapter().getItemCount());
    }
}
