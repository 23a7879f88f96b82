/*
 * Drives the search-result path to a question's solution page in Robolectric and checks three
 * outcomes: the right option is marked, a note saved in the editor shows once the page resumes,
 * and a failed load clears the loading state. Each test starts the local server, registers a fresh
 * account, then routes a parsed search result. The first two share openFoundQuestion, which
 * returns a live controller so callers can pause and resume the page. The third builds the page
 * itself, after pointing the server setting at an unreachable address.
 */
package com.vallenix.android.uni.activity.question;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.list.SearchResult;
import com.vallenix.android.uni.ui.question.OptionItem;
import com.vallenix.android.uni.ui.question.OptionItems;

import java.util.List;

import androidx.fragment.app.Fragment;

import com.vallenix.android.uni.fragment.base.BaseQuestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import appserver.AppServer;
import appserver.ServerSetting;

import unnamed.JsonParser;
import unnamed.LectureRouter;

/**
 * A question found by the search, opened from its result: the question with its right answer
 * checked; a note written from its 添加笔记 shows on it when the page shows again; with the
 * network lost, its page stops showing the loading.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSolutionActivityTest {

    /** Opens question 9002 of course 101 as its search result opens it, once its options show. */
    private static ActivityController<SearchSolutionActivity> openFoundQuestion(Application app) throws Exception {
        // Routing the search result only starts an activity on the application; the page is built
        // from that started intent in the next step.
        LectureRouter.openSearchResult(app, JsonParser.fromJson(
                "{\"courseId\":101,\"questionId\":9002,\"materialId\":0,\"type\":1}", SearchResult.class));
        // getNextStartedActivity consumes the intent routing queued, and setup takes the page
        // through create, start and resume.
        ActivityController<SearchSolutionActivity> page = Robolectric.buildActivity(SearchSolutionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Options load after setup, so the test polls until all four exist; otherwise
        // OptionItems.of would return fewer and callers would index past the end.
        waitFor(() -> OptionItems.of(page.get()).size() == 4);
        return page;
    }

    @Test
    public void showsTheFoundQuestionWithItsAnswer() throws Exception {
        AppServer.start();
        registerUni("13900000522", "secret522");
        Application app = RuntimeEnvironment.getApplication();

        SearchSolutionActivity solution = openFoundQuestion(app).get();
        List<OptionItem> items = OptionItems.of(solution);
        assertEquals(4, items.size());
        // Index 1 is the option expected to be checked as the right answer, and index 0 must stay
        // unchecked.
        assertTrue(items.get(1).isChecked());
        assertFalse(items.get(0).isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNoteSavedFromItsAddNoteShowsOnThePage() throws Exception {
        AppServer.start();
        registerUni("13900000591", "secret591");
        Application app = RuntimeEnvironment.getApplication();

        ActivityController<SearchSolutionActivity> page = openFoundQuestion(app);
        SearchSolutionActivity solution = page.get();
        TextView addNote = solution.findViewById(R.id.text_edit_note);
        assertEquals("添加笔记", addNote.getText().toString());
        tap(solution, addNote);
        // Tapping the add-note label starts the editor through the application; the assertion
        // checks that the started intent targets NoteEditActivity.
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(NoteEditActivity.class.getName(), edit.getComponent().getClassName());
        // Pausing the page before the editor is built mirrors the solution page going to the
        // background under the editor.
        page.pause();
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_text)).setText("主体决定空间范围");
        tap(editor, editor.findViewById(R.id.checked_right));
        waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());

        // Back on the solution page, the note shows above 编辑笔记.
        page.resume();
        // The note's content view is read from the same activity after resume, so it only needs to
        // become visible; the label then reads the edit wording.
        TextView content = solution.findViewById(R.id.text_content);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("主体决定空间范围", content.getText().toString());
        assertEquals("编辑笔记", addNote.getText().toString());
    }

    @Test
    public void aSolutionThatFailsToLoadEndsThePagesLoading() throws Exception {
        AppServer.start();
        registerUni("13900000592", "secret592");
        Application app = RuntimeEnvironment.getApplication();
        // The network is lost before the found question's solution loads.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        try {
            // The route and intent are the same as in openFoundQuestion, but its wait for four
            // options is not used here, because with the network lost they may never load.
            LectureRouter.openSearchResult(app, JsonParser.fromJson(
                    "{\"courseId\":101,\"questionId\":9002,\"materialId\":0,\"type\":1}", SearchResult.class));
            SearchSolutionActivity solution = Robolectric.buildActivity(SearchSolutionActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // A one-element array lets the lambda store the fragment it finds, because a lambda
            // cannot reassign a local variable.
            BaseQuestionFragment<?>[] page = new BaseQuestionFragment<?>[1];
            waitFor(() -> {
                for (Fragment fragment : solution.getSupportFragmentManager().getFragments()) {
                    // Each pass keeps the last BaseQuestionFragment in the manager's list, and
                    // leaves the earlier value in place when none is present.
                    page[0] = fragment instanceof BaseQuestionFragment ? (BaseQuestionFragment<?>) fragment : page[0];
                }
                // Polling ends only once a question fragment exists and its loading flag has
                // cleared.
                return page[0] != null && !page[0].loading;
            });
            assertFalse(page[0].loading);
            assertFalse(solution.getDialogManager().isProgressShowing());
        } finally {
            // The server is started again in finally, so this runs whether the assertions pass or
            // throw.
            AppServer.start();
        }
    }
}
