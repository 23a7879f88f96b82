package com.vallenix.android.uni.activity.paper;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.data.paper.Paper;
import com.vallenix.android.uni.fragment.ExerciseReportPaperFragment;
import com.vallenix.android.uni.ui.question.OptionItems;
import com.vallenix.android.uni.ui.question.QuestionPagerAdapter;
import com.vallenix.android.uni.ui.report.PaperReportHeader;
import com.vallenix.android.uni.ui.report.ReportHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The papers page as the function list opens it: the built-in config gives it the recommended
 * papers and the papers by label, and the recommended list shows the course's papers; a paper
 * handed in gets the paper report, each of whose values is named, with where it stands among the
 * papers that all users handed in on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PapersActivityTest {

    /** The page's fragment of this type, or null before it is added. */
    static <T extends Fragment> T page(PapersActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Signs in as a tourist and opens the papers page of course 1 as the function list does. */
    static PapersActivity openPapers() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.toCourseActivity(app, PapersActivity.class, 101);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PapersActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheRecommendedPapers() throws Exception {
        PapersActivity papers = openPapers();
        // The labels page too has loaded: an answer still out at the end would lay the page out
        // in the next test's start.
        waitFor(() -> page(papers, RecommendPapersFragment.class) != null
                && page(papers, RecommendPapersFragment.class).adapter.getCount() == 3
                && page(papers, PaperLabelsFragment.class) != null
                && page(papers, PaperLabelsFragment.class).adapter.getCount() == 1);
        assertEquals(3, page(papers, RecommendPapersFragment.class).adapter.getCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aPaperHandedInGetsThePaperReportWithItsLabels() throws Exception {
        // 2025年初级会计实务真题: its first question answered A.
        ReportHeader header = handIn(openPapers(), 101, 0);
        assertEquals("平均分", label(header, R.id.stat_item_avg_score));
        assertEquals("击败考生", label(header, R.id.stat_item_beat));
        assertEquals("正确率", label(header, R.id.stat_item_correct_rate));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aPapersReportStandsAmongThePapersHandedInByAll() throws Exception {
        // 2024年初级会计实务真题 (its first question's answer is B) handed in by two new users: the
        // first answers A (0 of 2 right), the second B (1 of 2, 50分).
        handIn(openPapers(), 102, 0);
        ReportHeader header = handIn(openPapers(), 102, 1);
        assertEquals("25", value(header, R.id.stat_item_avg_score));
        assertEquals("50", value(header, R.id.stat_item_beat));
        // The spread of the two (25) is drawn.
        layOut((Activity) header.getContext());
        assertEquals(View.VISIBLE, header.findViewById(R.id.report_header_trend_area).getVisibility());
        assertTrue(header.findViewById(R.id.report_header_trend).getHeight() > 0);
    }

    /**
     * On the papers page, a finger on the recommended paper of that id; on its first question the
     * option of that index is tapped and the paper handed in. Returns the header of the report
     * that opens, the paper report's.
     */
    static ReportHeader handIn(PapersActivity papers, int paperId, int option) throws Exception {
        waitFor(() -> page(papers, RecommendPapersFragment.class) != null
                && page(papers, RecommendPapersFragment.class).adapter.getCount() == 3);
        ListView list = page(papers, RecommendPapersFragment.class).getView().findViewById(R.id.list_view);
        layOut(papers);
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof Paper && ((Paper) list.getItemAtPosition(row)).getId() == paperId)) {
            row++;
        }
        tap(papers, list.getChildAt(row - list.getFirstVisiblePosition()));
        // A list row's click runs once its pressed look has shown.
        waitForAnimated(() -> shadowOf(papers).peekNextStartedActivity() != null);
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(papers).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        // On the first question's page (a paper opens on its chapter's, 单项选择题).
        ViewPager pager = question.findViewById(R.id.pager);
        pager.setCurrentItem(((QuestionPagerAdapter) pager.getAdapter()).getPagePosition(0), false);
        tap(question, OptionItems.of(question, 0).get(option));
        assertTrue(OptionItems.of(question, 0).get(option).isChecked());
        tap(question, question.findViewById(R.id.question_bar_submit));
        waitFor(question::isFinishing);

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(question).getNextStartedActivity()).setup().get();
        Fragment[] shown = new Fragment[1];
        waitFor(() -> (shown[0] = report.getSupportFragmentManager().findFragmentByTag("BaseExerciseReportFragment")) != null);
        assertEquals(ExerciseReportPaperFragment.class, shown[0].getClass());
        ReportHeader header = ((ExerciseReportPaperFragment) shown[0]).header;
        assertEquals(PaperReportHeader.class, header.getClass());
        return header;
    }

    /** The value shown by the header's stat of that id. */
    static String value(View header, int id) {
        return ((TextView) header.findViewById(id).findViewById(R.id.text_content)).getText().toString();
    }

    /** The label of the header's value of that id. */
    static String label(View header, int id) {
        return ((TextView) header.findViewById(id).findViewById(R.id.text_label)).getText().toString();
    }
}
