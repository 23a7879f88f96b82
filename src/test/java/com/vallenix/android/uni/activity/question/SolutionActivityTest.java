package com.vallenix.android.uni.activity.question;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.pickPicture;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.kj.kjcourse.KJCourseHomeActivity;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragment;
import com.vallenix.android.module.home.zj.zjhome.keypoint.SubjectItemView;
import com.vallenix.android.uni.activity.paper.PapersActivity;
import com.vallenix.android.uni.activity.paper.RecommendPapersFragment;
import com.vallenix.android.uni.activity.portal.UniHomeActivity;
import com.vallenix.android.uni.activity.profile.FunctionListActivity;
import com.vallenix.android.uni.data.paper.Paper;
import com.vallenix.android.uni.fragment.base.BaseQuestionFragment;
import com.vallenix.android.uni.ui.image.UploadImageView;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.question.OptionItems;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AccountManager;

/**
 * The solution of a multiple-choice question, reached as a user does: the function list's papers,
 * the paper 初级会计实务冲刺卷一 answered and handed in, its report's first question; a note
 * written from the 添加笔记 of a kj practice's solution, signed in to the app alone, shows under it;
 * two pictures picked there join the note and show under it, one under the other; the last
 * solution of the user's quick practice offers 再练一遍.
 */
@RunWith(RobolectricTestRunner.class)
public class SolutionActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the report's rows measured as drawn: its answer card shows
    public void aMultipleChoiceSolutionReadsTheRightAndTheUsersAnswers() throws Exception {
        UniHomeActivity home = registerUni("13900005901", "secret5901");
        tap(home, home.<TitleBar>findViewById(R.id.title_bar).getRightView());
        FunctionListActivity functions = Robolectric.buildActivity(FunctionListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        tap(functions, functions.findViewById(R.id.funcPractice));
        PapersActivity papers = Robolectric.buildActivity(PapersActivity.class,
                shadowOf(functions).getNextStartedActivity()).setup().get();
        ListView[] list = new ListView[1];
        int[] row = {-1};
        waitFor(() -> {
            for (Fragment fragment : papers.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecommendPapersFragment && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.list_view);
                }
            }
            for (int i = 0; list[0] != null && list[0].getAdapter() != null && i < list[0].getCount(); i++) {
                row[0] = list[0].getItemAtPosition(i) instanceof Paper
                        && ((Paper) list[0].getItemAtPosition(i)).getId() == 103 ? i : row[0];
            }
            return row[0] >= 0;
        });
        tap(papers, list[0].getChildAt(row[0] - list[0].getFirstVisiblePosition()));
        // A list row's click runs once its pressed look has shown.
        waitForAnimated(() -> shadowOf(papers).peekNextStartedActivity() != null);

        // The paper's first question is its multiple choice (right: A and C); A and B are picked.
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(papers).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        // The paper opens on its first chapter's page (多项选择题); a swipe goes on to the question.
        swipeToTheNext(question);
        tap(question, OptionItems.of(question, 0).get(0));
        tap(question, OptionItems.of(question, 0).get(1));
        assertTrue(OptionItems.of(question, 0).get(0).isChecked() && OptionItems.of(question, 0).get(1).isChecked());
        ReportActivity report = handInAndOpenTheFirstSolution(question);
        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        TextView[] answer = new TextView[1];
        waitFor(() -> (answer[0] = answerLine(solution, 0)) != null);
        assertEquals("正确答案是A,C，你的答案是A,B。", answer[0].getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNoteSavedOnAKjPracticesSolutionShowsUnderItsQuestion() throws Exception {
        // The app starts with no uni sign-in; the sandbox still holds an earlier test's (a static).
        AccountManager.getInstance().logout();
        signInTourist();
        KJHomeFragment kj = (KJHomeFragment) openHomeAndPickSubject("初级会计").getSupportFragmentManager().findFragmentByTag("exercise");
        ArrayList<View> practise = new ArrayList<>();
        layOut(kj.requireActivity());
        kj.binding.homeContent.findViewsWithText(practise, "去练习", View.FIND_VIEWS_WITH_TEXT);
        tap(kj.requireActivity(), practise.get(0));
        KJCourseHomeActivity course = Robolectric.buildActivity(KJCourseHomeActivity.class,
                shadowOf(kj.requireActivity()).getNextStartedActivity()).setup().get();
        waitFor(() -> course.pagerAdapter != null);
        // The 练习 tab's keypoint 会计概述 opens its practice.
        ArrayList<View> keypoint = new ArrayList<>();
        waitFor(() -> {
            layOut(course);
            course.binding.viewContent.findViewsWithText(keypoint, "会计概述", View.FIND_VIEWS_WITH_TEXT);
            return !keypoint.isEmpty();
        });
        View row = keypoint.get(0);
        while (!(row instanceof SubjectItemView)) {
            row = (View) row.getParent();
        }
        tap(course, row);
        waitForAnimated(() -> shadowOf(course).peekNextStartedActivity() != null);

        // Its first question answered A, then handed in.
        com.vallenix.android.gwy.question.exercise.question.QuestionActivity question = Robolectric.buildActivity(
                com.vallenix.android.gwy.question.exercise.question.QuestionActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        tap(question, OptionItems.of(question, 0).get(0));
        ReportActivity report = handInAndOpenTheFirstSolution(question);

        // The first question's solution, swiped on to the second: 添加笔记, a note written and kept;
        // the page, stopped under the editor, is back on that question with the right answers marked.
        ActivityController<SolutionActivity> page = Robolectric.buildActivity(SolutionActivity.class,
                shadowOf(report).getNextStartedActivity()).setup();
        View[] solution = new View[1];
        waitFor(() -> pageOf(page.get(), 0) != null);
        swipeToTheNext(page.get());
        waitFor(() -> (solution[0] = pageOf(page.get(), 1)) != null && solution[0].findViewById(R.id.text_edit_note) != null);
        TextView addNote = solution[0].findViewById(R.id.text_edit_note);
        assertEquals("添加笔记", addNote.getText().toString());
        tap(page.get(), addNote);
        Intent edit = shadowOf(page.get()).getNextStartedActivity();
        page.pause().stop();
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class, edit).setup().get();
        // Two pictures picked from the gallery, answered under the pick's own request code, join the note.
        pickPicture(editor, editor.findViewById(R.id.btn_select_photo));
        pickPicture(editor, editor.findViewById(R.id.btn_select_photo));
        assertEquals("2/4", editor.<TextView>findViewById(R.id.text_image_count).getText().toString());
        // They are uploaded to the course's images: their thumbnails show the uploaded mark.
        ViewGroup thumbnails = editor.findViewById(R.id.container_image);
        UploadImageView picture = (UploadImageView) thumbnails.getChildAt(0);
        waitFor(() -> picture.uploadedIcon.isShown() && ((UploadImageView) thumbnails.getChildAt(1)).uploadedIcon.isShown());
        assertTrue(picture.uploadedIcon.isShown());
        ((EditText) editor.findViewById(R.id.edit_text)).setText("会计的基本职能是核算和监督");
        tap(editor, editor.findViewById(R.id.checked_right));
        waitFor(editor::isFinishing);
        page.start().resume();
        waitFor(() -> "编辑笔记".equals(addNote.getText().toString()));
        assertEquals(1, page.get().<ViewPager>findViewById(R.id.pager).getCurrentItem());
        assertTrue(OptionItems.of(page.get(), 0).get(0).isChecked() && OptionItems.of(page.get(), 1).get(1).isChecked());
        assertEquals("编辑笔记", addNote.getText().toString());
        assertEquals("会计的基本职能是核算和监督", solution[0].<TextView>findViewById(R.id.text_content).getText().toString());
        // The note shown carries the uploaded pictures, fetched from the server, one under the other.
        ViewGroup shown = solution[0].findViewById(R.id.container_image);
        assertEquals(picture.getImageId(), ((UploadImageView) shown.getChildAt(0)).getImageId());
        waitFor(() -> shownPicture(shown.getChildAt(0)) && shownPicture(shown.getChildAt(1)));
        assertTrue("both pictures fetched", shownPicture(shown.getChildAt(0)) && shownPicture(shown.getChildAt(1)));
        layOut(page.get());
        assertTrue("the second picture under the first", shown.getChildAt(1).getTop() >= shown.getChildAt(0).getBottom());

        // Opened anew from the report, the page shows it again.
        tap(report, firstAnswerItem(report.getWindow().getDecorView()));
        SolutionActivity again = Robolectric.buildActivity(SolutionActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        waitFor(() -> (solution[0] = pageOf(again, 1)) != null
                && "编辑笔记".equals(solution[0].<TextView>findViewById(R.id.text_edit_note).getText().toString()));
        assertEquals("编辑笔记", solution[0].<TextView>findViewById(R.id.text_edit_note).getText().toString());
        assertEquals("会计的基本职能是核算和监督", solution[0].<TextView>findViewById(R.id.text_content).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theLastSolutionOfTheUsersQuickPracticeOffersToPracticeAgain() throws Exception {
        // The quick practice (a keypoint sheet) of two questions, the first answered, handed in.
        UniHomeActivity home = registerUni("13900005902", "secret5902");
        ListView tree = home.findViewById(R.id.tree_view);
        waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == 5);
        tap(home, home.findViewById(R.id.text_quick));
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        tap(question, OptionItems.of(question, 0).get(0));
        ReportActivity report = handInAndOpenTheFirstSolution(question);
        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        waitFor(() -> pageOf(solution, 0) != null);
        // On its last solution, a swipe to the left opens the menu that offers 再练一遍.
        swipeToTheNext(solution);
        swipeLeft(solution);
        View window = solution.getWindow().getDecorView();
        ArrayList<View> again = new ArrayList<>();
        waitForAnimated(() -> {
            window.findViewsWithText(again, "再练一遍", View.FIND_VIEWS_WITH_TEXT);
            return !again.isEmpty();
        });
        assertTrue(!again.isEmpty() && again.get(0).isShown());
    }

    /** Whether a note's picture shows the image fetched, not its grey placeholder. */
    private static boolean shownPicture(View picture) {
        return ((UploadImageView) picture).getImageView().getDrawable() instanceof BitmapDrawable;
    }

    /** Hands the answered question in; on its report, the first question's button opens its solution. */
    private static ReportActivity handInAndOpenTheFirstSolution(Activity question) throws InterruptedException {
        tap(question, question.findViewById(R.id.question_bar_submit));
        waitFor(question::isFinishing);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(question).getNextStartedActivity()).setup().get();
        AnswerItem[] first = new AnswerItem[1];
        waitFor(() -> (first[0] = firstAnswerItem(report.getWindow().getDecorView())) != null);
        tap(report, first[0]);
        return report;
    }

    /** A finger's swipe across the pager from its right to its left, on to the next question. */
    private static void swipeToTheNext(Activity activity) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.pager);
        int next = pager.getCurrentItem() + 1;
        swipeLeft(activity);
        waitForAnimated(() -> pager.getCurrentItem() == next && pager.getScrollX() == next * pager.getWidth());
    }

    private static void swipeLeft(Activity activity) {
        layOut(activity);
        ViewPager pager = activity.findViewById(R.id.pager);
        View window = activity.getWindow().getDecorView();
        Rect box = new Rect();
        pager.getGlobalVisibleRect(box);
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, box.right - 20, box.centerY(), 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    box.right - 20 - i * (box.width() - 40) / 10f, box.centerY(), 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, box.left + 20, box.centerY(), 0));
    }

    /** The first question's button of the report's answer card, once it shows. */
    private static AnswerItem firstAnswerItem(View view) {
        if (view instanceof AnswerItem) {
            return (AnswerItem) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AnswerItem item = firstAnswerItem(((ViewGroup) view).getChildAt(i));
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** The page of the solution at that index, once it shows. */
    private static View pageOf(SolutionActivity solution, int arrayIndex) {
        for (Fragment fragment : solution.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseQuestionFragment && ((BaseQuestionFragment<?>) fragment).arrayIndex == arrayIndex) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The answer line of the solution page at that index, once it shows. */
    private static TextView answerLine(SolutionActivity solution, int arrayIndex) {
        for (Fragment fragment : solution.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseQuestionFragment && ((BaseQuestionFragment<?>) fragment).arrayIndex == arrayIndex
                    && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.view_answer_text);
            }
        }
        return null;
    }
}
