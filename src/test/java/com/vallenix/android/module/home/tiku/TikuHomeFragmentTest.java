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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import appserver.AppServer;

import unnamed.FavoriteQuizCache;
import unnamed.HomeCardPagerAdapter;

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
        // 初级会计 picked in the subject picker that home opens: course set 11 (cjkj), its quiz 1
        // and course 101 are the current ones.
        signInTourist();
        openHomeAndPickSubject("初级会计");
        // A 中级会计 quiz followed before it: only the subject selection that the tiku home would
        // open ("/subject/select", which no route serves) adds a favorite of another course set.
        List<FavoriteQuiz> favorites = new Gson().fromJson("["
                + "{\"courseSet\": {\"id\": 12, \"name\": \"中级会计\", \"prefix\": \"zjkj\"}, \"quiz\": {\"id\": 2, \"name\": \"2026中级会计\"}},"
                + "{\"courseSet\": {\"id\": 11, \"name\": \"初级会计\", \"prefix\": \"cjkj\"}, \"quiz\": {\"id\": 1, \"name\": \"2026初级会计\"}}]",
                new TypeToken<List<FavoriteQuiz>>() {}.getType());
        FavoriteQuizCache.getInstance().save(favorites);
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
        assertEquals("初级会计 2026初级会计", fragment.tabLayout.getTabAt(1).getText().toString());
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
