/*
 * Runs the function list's history pages for course 101 against the test AppServer. Each page is
 * opened through LectureRouter and built from the intent it started. The first test answers a
 * paper's first question wrongly, hands it in, finds its keypoint in the wrong-question book, and
 * opens that question along with its scratch paper. The second registers a user, sees the empty
 * favourites tip, collects a question and reopens the favourites until its keypoint appears. It
 * then writes a note, signs out and registers a second user, whose favourites and notes are both
 * empty. Intents are read from the application's shadow, so each getNextStartedActivity consumes
 * the next recorded start, in order.
 */
package com.vallenix.android.uni.activity.list;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.signOutUni;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.paper.PapersActivity;
import com.vallenix.android.uni.activity.paper.RecommendPapersFragment;
import com.vallenix.android.uni.activity.question.CollectSolutionActivity;
import com.vallenix.android.uni.activity.question.NoteEditActivity;
import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.activity.question.WrongSolutionActivity;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.data.paper.Paper;
import com.vallenix.android.uni.ui.question.OptionItems;
import com.vallenix.android.uni.ui.question.scratch.ScratchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.LectureRouter;
import unnamed.PreferenceStore;

/**
 * The question lists of the function list: the wrong-question book holds the keypoint of a
 * question answered wrongly on a paper of the papers list, and opens that question to answer
 * again, with its scratch paper; the favourites, empty before any question is collected, and a
 * user's favourites and notes, which the next user does not see.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailActivityTest {

    /** Starts the app's server and signs in as a tourist. */
    private static void startAsTourist() throws Exception {
        // The server must run before signing in, so that the sign-in and every later page have it
        // to talk to.
        AppServer.start();
        signInTourist();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aWrongAnswerOnAListedPaperGoesToTheWrongBook() throws Exception {
        startAsTourist();
        Application app = RuntimeEnvironment.getApplication();

        // The first recommended paper, tapped in the papers list, opens its questions; the first
        // (its right answer is A) is answered B, the second left open, and the paper handed in.
        LectureRouter.toCourseActivity(app, PapersActivity.class, 101);
        PapersActivity papers = Robolectric.buildActivity(PapersActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // One-element arrays let the lambda below store results it could not assign as locals.
        ListView[] list = new ListView[1];
        int[] first = {-1};
        // Each poll rescans the fragments for the recommended-papers fragment with a view, then
        // walks its list; the wait ends once a Paper row is found.
        waitFor(() -> {
            for (Fragment fragment : papers.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecommendPapersFragment && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.list_view);
                }
            }
            for (int i = 0; list[0] != null && list[0].getAdapter() != null && i < list[0].getAdapter().getCount(); i++) {
                // first changes only while still -1, so the earliest position holding a Paper wins
                // over headers or other rows.
                first[0] = first[0] < 0 && list[0].getItemAtPosition(i) instanceof Paper ? i : first[0];
            }
            return first[0] >= 0;
        });
        // The first listed paper is paper 101.
        assertEquals(101, ((Paper) list[0].getItemAtPosition(first[0])).getId());
        shadowOf(list[0]).performItemClick(first[0]);
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        // Option index 1 is B.
        OptionItems.of(question, 0).get(1).performClick();
        // Handing in finishes the question page; waitFor polls until it does.
        question.findViewById(R.id.question_bar_submit).performClick();
        waitFor(question::isFinishing);
        assertTrue(question.isFinishing());

        // Error opens the wrong-question book for the same course.
        LectureRouter.toHistoryDetail(app, 101, HistoryDetailActivity.HistoryType.Error);
        HistoryDetailActivity book = Robolectric.buildActivity(HistoryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView tree = book.findViewById(R.id.tree_view);
        waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        // A single keypoint, whose count of 1 is the one question answered wrongly.
        assertEquals(1, tree.getAdapter().getCount());
        QKeypoint keypoint = (QKeypoint) tree.getAdapter().getItem(0);
        assertEquals("会计要素", keypoint.getName());
        assertEquals(1, keypoint.getCount());

        // Tapping the keypoint starts the wrong-question solutions; the class name is checked
        // before that activity is built.
        shadowOf(tree).performItemClick(0);
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(WrongSolutionActivity.class.getName(), again.getComponent().getClassName());
        WrongSolutionActivity questions = Robolectric.buildActivity(WrongSolutionActivity.class, again).setup().get();
        // The wrong question alone, with its four options.
        waitFor(() -> OptionItems.of(questions).size() == 4);
        assertEquals(4, OptionItems.of(questions).size());

        // 草稿 opens the scratch paper, with room to write, under its tip; a tap takes the tip
        // away, 关闭 closes the paper and 返回 leaves.
        tap(questions, questions.findViewById(R.id.question_bar_scratch));
        // A positive height shows the scratch area was laid out under the fixed screen qualifiers.
        assertTrue(questions.findViewById(R.id.scroll_scratch).getHeight() > 0);
        tap(questions, questions.findViewById(R.id.container_tip));
        tap(questions, questions.findViewById(R.id.text_back));
        // The scratch fragment is looked up by the tag its simple class name gives; null means 关闭
        // removed it.
        assertNull(questions.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()));
        tap(questions, questions.findViewById(R.id.question_bar_back));
        // 返回 finishes the solutions page.
        assertTrue(questions.isFinishing());
    }

    @Test
    public void favouritesShowTheEmptyTipThenTheCollectedQuestionsKeypoint() throws Exception {
        // A freshly registered account, whose favourites start empty.
        registerUni("13900004301", "secret4301");
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.toHistoryDetail(app, 101, HistoryDetailActivity.HistoryType.Collect);
        HistoryDetailActivity favourites = Robolectric.buildActivity(HistoryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView tree = favourites.findViewById(R.id.tree_view);
        // An adapter that is set but has zero rows is the loaded empty state.
        waitFor(() -> tree.getAdapter() != null);
        assertEquals(0, tree.getAdapter().getCount());
        // The empty tip is found by its tag under the page's container.
        TextView tip = favourites.findViewById(R.id.container).findViewWithTag("density_utils_empty_tip");
        assertEquals(favourites.getString(R.string.tip_empty_collect_question), tip.getText().toString());

        // A question collected: the favourites list its keypoint, which opens the collected questions.
        PreferenceStore.getInstance().collect(favourites, 101, 9001);
        // Collects question 9001 of course 101 through PreferenceStore. Each poll opens a new
        // favourites page and idles the main looper, since a page already shown does not reload;
        // polling ends when a page has a row.
        ListView[] again = new ListView[1];
        waitFor(() -> {
            LectureRouter.toHistoryDetail(app, 101, HistoryDetailActivity.HistoryType.Collect);
            HistoryDetailActivity page = Robolectric.buildActivity(HistoryDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            again[0] = page.findViewById(R.id.tree_view);
            shadowOf(Looper.getMainLooper()).idle();
            return again[0].getAdapter() != null && again[0].getAdapter().getCount() > 0;
        });
        QKeypoint keypoint = (QKeypoint) again[0].getAdapter().getItem(0);
        assertEquals("会计要素", keypoint.getName());
        assertEquals(1, keypoint.getCount());
        // The keypoint row opens the collected questions, checked only by the started class.
        shadowOf(again[0]).performItemClick(0);
        assertEquals(CollectSolutionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The user writes a note and signs out; the next one registered sees neither list's entry.
        LectureRouter.createNote(app, 101, 9002, null);
        // A note on question 9002 of course 101, opened with no prior note.
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.edit_text)).setText("主体决定空间范围");
        // checked_right saves the note and closes the editor; waitFor polls until it finishes.
        editor.findViewById(R.id.checked_right).performClick();
        waitFor(editor::isFinishing);
        // Signing out and registering anew puts a different user on the same device and app data.
        signOutUni();
        registerUni("13900004302", "secret4302");
        // Both the Collect and the Note lists must be empty for the new user; type.name() labels
        // the one that fails.
        for (HistoryDetailActivity.HistoryType type : new HistoryDetailActivity.HistoryType[] {
                HistoryDetailActivity.HistoryType.Collect, HistoryDetailActivity.HistoryType.Note}) {
            LectureRouter.toHistoryDetail(app, 101, type);
            HistoryDetailActivity page = Robolectric.buildActivity(HistoryDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            ListView list = page.findViewById(R.id.tree_view);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(type.name(), 0, list.getAdapter().getCount());
        }
    }
}
