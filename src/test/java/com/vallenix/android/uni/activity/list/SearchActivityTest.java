package com.vallenix.android.uni.activity.list;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.profile.ProfileActivity;
import com.vallenix.android.uni.activity.question.SearchSolutionActivity;
import com.vallenix.android.uni.data.list.SearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.JsonParser;

/**
 * Searching the questions of the quiz's course by a keyword, from the profile's 搜索: the matching
 * questions are listed and one opens in the search's solution page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void listsTheMatchingQuestionsAndOpensOne() throws Exception {
        AppServer.start();
        // Signed in to the uni part, in quiz 11, whose courses are 101 and 102.
        registerUni("13900000521", "secret521");
        Application app = RuntimeEnvironment.getApplication();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.cell_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        search.inputView.setText("会计");
        search.actionView.performClick();
        ListView results = search.findViewById(R.id.list_view);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() >= 2);
        assertEquals(9001, ((SearchResult) results.getAdapter().getItem(0)).getQuestionId());
        assertEquals(9002, ((SearchResult) results.getAdapter().getItem(1)).getQuestionId());
        // A page of 2 is the last: no more is asked for, and the footer stops loading.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, results.getAdapter().getView(2, null, results).getVisibility());

        shadowOf(results).performItemClick(0);
        Intent solution = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchSolutionActivity.class.getName(), solution.getComponent().getClassName());
        assertEquals(9001, JsonParser.fromJson(solution.getStringExtra("search_result"), SearchResult.class).getQuestionId());
    }
}
