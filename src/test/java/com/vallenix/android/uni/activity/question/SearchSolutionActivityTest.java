package com.vallenix.android.uni.activity.question;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.vallenix.android.uni.data.list.SearchResult;
import com.vallenix.android.uni.ui.question.OptionItem;
import com.vallenix.android.uni.ui.question.OptionItems;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.JsonParser;
import unnamed.LectureRouter;

/**
 * A question found by the search, opened from its result: the question with its right answer checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSolutionActivityTest {

    @Test
    public void showsTheFoundQuestionWithItsAnswer() throws Exception {
        AppServer.start();
        registerUni("13900000522", "secret522");
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.openSearchResult(app, JsonParser.fromJson(
                "{\"courseId\":101,\"questionId\":9002,\"materialId\":0,\"type\":1}", SearchResult.class));
        SearchSolutionActivity solution = Robolectric.buildActivity(SearchSolutionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(solution).size() == 4);
        List<OptionItem> items = OptionItems.of(solution);
        assertEquals(4, items.size());
        assertTrue(items.get(1).isChecked());
        assertFalse(items.get(0).isChecked());
    }
}
