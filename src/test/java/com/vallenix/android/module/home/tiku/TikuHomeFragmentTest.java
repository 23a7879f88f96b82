package com.vallenix.android.module.home.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.tiku.common.model.CourseSet;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.zhaojiao.zjti.ui.ZJQuestionSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import appserver.AppServer;

import unnamed.AppLaunchChecker;
import unnamed.AppRuntime;
import unnamed.CourseNavigator;
import unnamed.FavoriteQuizCache;
import unnamed.HomeCardPagerAdapter;
import unnamed.QuizCache;
import unnamed.UserManager;

/**
 * The tiku home, hosted on home: one tab per favorite quiz, the current one's page showing its
 * course and cover menu from the server, its text banner in the title, its practice button
 * opening the question search and its more button the card's user menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TikuHomeFragmentTest {

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheCurrentFavoriteQuizCardFromTheServer() throws Exception {
        AppServer.start();
        Gson gson = new Gson();
        List<FavoriteQuiz> favorites = gson.fromJson("["
                + "{\"courseSet\": {\"id\": 2, \"name\": \"中级会计\", \"prefix\": \"kjzj\"}, \"quiz\": {\"id\": 21, \"name\": \"2026中级会计\"}},"
                + "{\"courseSet\": {\"id\": 1, \"name\": \"初级会计\", \"prefix\": \"kjcj\"}, \"quiz\": {\"id\": 11, \"name\": \"2026初级会计\"}}]",
                new TypeToken<List<FavoriteQuiz>>() {}.getType());
        FavoriteQuizCache.getInstance().save(favorites);
        AppRuntime.getInstance().setCourseSet(gson.fromJson("{\"id\": 1, \"name\": \"初级会计\", \"prefix\": \"kjcj\"}", CourseSet.class));
        QuizCache.getInstance().setQuiz(gson.fromJson("{\"id\": 11, \"name\": \"2026初级会计\"}", Quiz.class));
        AppLaunchChecker.setPrivacyAgreed();
        UserManager.getInstance().saveTouristLogin(7, "token");
        CourseNavigator.navigateHome(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        TikuHomeFragment fragment = new TikuHomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> "初级会计考前冲刺".equals(fragment.title.getText().toString()));

        // The pager starts on the current course set and quiz, the second favorite.
        assertEquals(2, fragment.tabLayout.getTabCount());
        assertEquals(1, fragment.viewPager.getCurrentItem());
        assertEquals("初级会计 2026初级会计", fragment.tabLayout.getTabAt(1).getText().toString());
        assertEquals("初级会计考前冲刺", fragment.title.getText().toString());

        // Its page shows the first course of the course set and that course's cover menu.
        View page = ((HomeCardPagerAdapter) fragment.viewPager.getAdapter()).getFragment(1).getView();
        assertNotNull(page);
        assertEquals("初级会计实务", ((TextView) page.findViewById(R.id.tiku_home_card_course)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.tiku_home_card_menus)).getAdapter().getItemCount());

        // The course can be searched, so the practice button shows, and opens the question search.
        View practice = fragment.getView().findViewById(R.id.tiku_home_practice);
        assertEquals(View.VISIBLE, practice.getVisibility());
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Drops what home started before.
        }
        practice.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(ZJQuestionSearchActivity.class.getName(), search.getComponent().getClassName());

        // The more button opens the more menu with the card's user menu.
        fragment.getView().findViewById(R.id.tiku_home_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeMoreMenuFragment menu = (HomeMoreMenuFragment) home.getSupportFragmentManager()
                .findFragmentByTag(HomeMoreMenuFragment.class.getName());
        assertEquals("kjcj", menu.card.getCourseSetPrefix());
        assertEquals(1, menu.recyclerView.getAdapter().getItemCount());
    }
}
