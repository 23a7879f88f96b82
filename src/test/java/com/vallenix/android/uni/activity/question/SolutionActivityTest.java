package com.vallenix.android.uni.activity.question;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.paper.PapersActivity;
import com.vallenix.android.uni.activity.paper.RecommendPapersFragment;
import com.vallenix.android.uni.activity.portal.UniHomeActivity;
import com.vallenix.android.uni.activity.profile.FunctionListActivity;
import com.vallenix.android.uni.data.paper.Paper;
import com.vallenix.android.uni.fragment.base.BaseQuestionFragment;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.question.OptionItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The solution of a multiple-choice question, reached as a user does: the function list's papers,
 * the paper 初级会计实务冲刺卷一 answered and handed in, its report's first question.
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
        tap(question, OptionItems.of(question, 0).get(0));
        tap(question, OptionItems.of(question, 0).get(1));
        assertTrue(OptionItems.of(question, 0).get(0).isChecked() && OptionItems.of(question, 0).get(1).isChecked());
        tap(question, question.findViewById(R.id.question_bar_submit));
        waitFor(question::isFinishing);

        // The report's first question opens its solution.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(question).getNextStartedActivity()).setup().get();
        AnswerItem[] first = new AnswerItem[1];
        waitFor(() -> (first[0] = firstAnswerItem(report.getWindow().getDecorView())) != null);
        tap(report, first[0]);
        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        TextView[] answer = new TextView[1];
        waitFor(() -> (answer[0] = answerLine(solution, 0)) != null);
        assertEquals("正确答案是A,C，你的答案是A,B。", answer[0].getText().toString());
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
