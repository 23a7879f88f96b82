package com.vallenix.android.module.home.kj.kjhome;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.pickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.kjaccount.subject.SubjectChooseActivity;
import com.vallenix.android.kjhome.discovery.KJDiscoveryActivity;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjcourse.KJCourseHomeActivity;
import com.vallenix.android.module.home.kj.kjcourse.fragment.KJPapersFragment;
import com.vallenix.android.module.home.zj.zjhome.keypoint.SubjectItemView;
import com.vallenix.android.testing.TestSteps;
import com.vallenix.android.ti.pdf.DownloadPdfListActivity;
import com.vallenix.android.ti.pdf.DownloadPdfListFragment;
import com.vallenix.android.ti.R;
import com.vallenix.android.uni.fragment.base.BaseQuestionFragment;
import com.vallenix.android.uni.ui.question.OptionItems;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.AppLaunchChecker;
import unnamed.CourseMenuAdapter;
import unnamed.CourseNavigator;
import unnamed.KJHomeData;
import unnamed.Router;

/**
 * The kj home tab, first on home: it reads the user's exam direction from the server's app
 * config, asks for one while none is chosen (the subject choice), titles itself with the one the
 * user chose there and loads that direction's home, whose menus and practice cards open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class KJHomeFragmentTest {

    private HomeActivity openHome() throws Exception {
        AppLaunchChecker.setPrivacyAgreed();
        signInTourist();
        CourseNavigator.navigateHome(RuntimeEnvironment.getApplication(), false);
        return Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Taps the first view of the laid-out list that shows this text. */
    public static void tap(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Whether the course home's page at that place comes to show the text. */
    public static boolean shows(KJCourseHomeActivity course, int page, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            Fragment fragment = course.pagerAdapter.findFragmentAt(course.binding.viewContent, page);
            if (fragment != null && fragment.getView() != null) {
                fragment.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                fragment.getView().layout(0, 0, 1080, 4000);
                fragment.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        return !found.isEmpty();
    }

    @Config(qualifiers = "w360dp-h800dp")
    @Test
    public void asksForAnExamDirectionThenShowsTheChosenOneWhoseMenusAndCardsOpen() throws Exception {
        AppServer.start();
        HomeActivity home = openHome();
        KJHomeFragment fragment = (KJHomeFragment) home.getSupportFragmentManager().findFragmentByTag("exercise");

        // None chosen yet: the subject choice ("/kjaccount/subject") opens.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(SubjectChooseActivity.class.getName(), next[0].getComponent().getClassName());
        // The progress shown while home asked for the direction closes as the choice opens.
        assertFalse(fragment.getDialogManager().isProgressShowing());

        // The user taps one of the directions: it is sent to the server, the choice closes and
        // home, told of it, reloads.
        SubjectChooseActivity choice = pickSubject(next[0], "初级会计");
        waitFor(() -> choice.isFinishing() && fragment.adapter.getData() != null);
        assertTrue(choice.isFinishing());

        assertEquals(11, fragment.examDirect.id);
        assertEquals("初级会计", fragment.binding.title.getText().toString());
        // Its home loads from the server, and the choice does not open again.
        KJHomeData data = fragment.adapter.getData();
        assertEquals("初级会计备考指南", data.bannerData.getBannerDatas().get(0).getTitle());
        assertEquals(3, data.menuItems.size());
        assertEquals(5, data.columnItems.size());
        assertEquals(2, data.practises.size());
        assertNull(shadowOf(home).getNextStartedActivity());

        // 热点资讯 is a kj_hot_news menu: the navigator opens the discovery.
        tap(fragment.binding.homeContent, "热点资讯");
        assertEquals(KJDiscoveryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // 去练习 on the first card opens its course's home, which loads its tabs.
        tap(fragment.binding.homeContent, "去练习");
        KJCourseHomeActivity course = Robolectric.buildActivity(KJCourseHomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> course.pagerAdapter != null);
        assertEquals("初级会计实务", course.binding.viewTitle.getText().toString());
        assertEquals(List.of("tab_exercise", "TYPE_TAB_CARD", "TYPE_TAB_MIND", "TYPE_TAB_PAPERS"), course.tabTypes);
        List<String> tabWords = new ArrayList<>();
        for (TextView tab : course.tabViews) {
            tabWords.add(tab.getText().toString());
        }
        assertEquals(List.of("练习", "卡片", "导图", "试卷"), tabWords);
        // On a phone-size screen its pages begin below the tab row, inside the screen.
        DisplayMetrics screen = layOut(course);
        int[] tab = new int[2];
        int[] pages = new int[2];
        course.binding.viewExam.getLocationInWindow(tab);
        course.binding.viewContent.getLocationInWindow(pages);
        assertTrue(course.binding.viewExam.getHeight() > 0 && pages[1] >= tab[1] + course.binding.viewExam.getHeight());
        assertTrue(course.binding.viewContent.getHeight() > 0 && pages[1] < screen.heightPixels);
        // Its menus, its papers and the mind tree's map, as the server holds them for course 101.
        CourseMenuAdapter menus = (CourseMenuAdapter) course.binding.viewTiMenu.getAdapter();
        waitFor(() -> menus.menuItems.size() == 2);
        assertEquals(2, menus.menuItems.size());
        assertTrue(shows(course, 3, "2025年初级会计实务真题"));
        // A tap on a paper opens it to answer: the page shows its first question.
        KJPapersFragment papers = (KJPapersFragment) course.pagerAdapter.findFragmentAt(course.binding.viewContent, 3);
        papers.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(course).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), opened.getComponent().getClassName());
        QuestionActivity answer = Robolectric.buildActivity(QuestionActivity.class, opened).setup().get();
        waitFor(() -> OptionItems.of(answer, 0).size() == 4);
        assertTrue(answer.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof BaseQuestionFragment
                && ((BaseQuestionFragment<?>) page).arrayIndex == 0 && ((BaseQuestionFragment<?>) page).questionId == 9001));
        // A paper picked by a long press: its download button keeps the paper's PDF, marks the
        // row downloaded and opens the PDF.
        papers.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertTrue(shows(course, 3, "2024年初级会计实务真题"));
        papers.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_paper).performClick();
        Intent[] pdf = new Intent[1];
        waitFor(() -> (pdf[0] = shadowOf(course).getNextStartedActivity()) != null);
        assertEquals("application/pdf", pdf[0].getType());
        assertTrue(pdf[0].getData().getPath().endsWith("paper_pdf_download/cjkjsw/102_2024年初级会计实务真题.pdf"));
        // The viewer may read it (a content: Uri that the app's provider opens), and it may leave
        // the app under the check Android makes for apps that target 24 and later.
        assertTrue((pdf[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        pdf[0].prepareToLeaveProcess(course);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        try (Cursor file = course.getContentResolver().query(pdf[0].getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst() && file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
        assertTrue(shows(course, 3, "2024年初级会计实务真题"));
        ImageView mark = papers.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_paper);
        assertEquals(R.drawable.already_downloaded, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // The course's PDF list lists it on its first tab, and a finger on its row opens it.
        Router.getInstance().open(course, "/cjkjsw/download/pdf");
        DownloadPdfListActivity list = Robolectric.buildActivity(DownloadPdfListActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        DownloadPdfListFragment saved = list.getCurrentFragment(list.pagerAdapter);
        waitFor(() -> saved.adapter != null && saved.adapter.getDataSize() == 1);
        assertEquals(1, saved.adapter.getDataSize());
        TestSteps.tap(list, saved.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(pdf[0].getData(), shadowOf(list).getNextStartedActivity().getData());
        assertTrue(shows(course, 2, "共1张"));
        // A keypoint's practice on the 练习 tab opens it to answer: the page shows its first question.
        assertTrue(shows(course, 0, "会计概述"));
        ArrayList<View> rows = new ArrayList<>();
        course.pagerAdapter.findFragmentAt(course.binding.viewContent, 0).getView().findViewsWithText(rows, "会计概述", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!(row instanceof SubjectItemView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        QuestionActivity practice = Robolectric.buildActivity(QuestionActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(practice, 0).size() == 4);
        assertTrue(practice.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof BaseQuestionFragment
                && ((BaseQuestionFragment<?>) page).arrayIndex == 0 && ((BaseQuestionFragment<?>) page).questionId == 9001));
    }
}
