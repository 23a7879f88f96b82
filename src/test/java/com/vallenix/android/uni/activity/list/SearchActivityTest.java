package com.vallenix.android.uni.activity.list;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.question.SearchSolutionActivity;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.data.list.SearchResult;
import com.vallenix.android.uni.storage.sensitive.QuizCourseTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AccountManager;
import unnamed.JsonParser;
import unnamed.LectureRouter;
import unnamed.QuizCache;

/**
 * Searching the questions of the quiz's course by a keyword: the matching questions are listed and
 * one opens in the search's solution page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void listsTheMatchingQuestionsAndOpensOne() throws Exception {
        AppServer.start();
        // Signed in to a quiz whose one course is course 1.
        AccountManager.getInstance().setUser(JsonParser.fromJson("{\"id\":4322,\"quiz\":{\"id\":13}}", User.class));
        QuizCache.getInstance().setQuiz(JsonParser.fromJson("{\"id\":13}", Quiz.class));
        new QuizCourseTable().setQuizCourse(13, JsonParser.fromJson("[{\"id\":1,\"name\":\"行政法\"}]",
                CourseWithConfig[].class));
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.openSearch(app, false);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        search.inputView.setText("行政");
        search.actionView.performClick();
        ListView results = search.findViewById(R.id.list_view);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() >= 2);
        assertEquals(9101, ((SearchResult) results.getAdapter().getItem(0)).getQuestionId());
        assertEquals(9102, ((SearchResult) results.getAdapter().getItem(1)).getQuestionId());

        shadowOf(results).performItemClick(0);
        Intent solution = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchSolutionActivity.class.getName(), solution.getComponent().getClassName());
        assertEquals(9101, JsonParser.fromJson(solution.getStringExtra("search_result"), SearchResult.class).getQuestionId());
        QuizCache.getInstance().clearCache();
    }
}
