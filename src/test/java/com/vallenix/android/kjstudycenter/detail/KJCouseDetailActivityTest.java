package com.vallenix.android.kjstudycenter.detail;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.ke.download.select.DownloadSelectFragment;
import com.vallenix.android.kjstudycenter.detail.bean.PeriodBean;
import com.vallenix.android.kjstudycenter.home.KJStudyCenterFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.ui.question.AnswerCardItems;
import com.vallenix.android.uni.ui.question.OptionItems;
import com.vallenix.truman.activity.OfflinePlayActivity;
import com.vallenix.truman.activity.base.VideoActivity;

import java.util.ArrayList;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.Router;

/**
 * A study-centre course's detail ("/kjstudycenter/detail/{courseId}", as the course list opens
 * it): the header and chapters come from the server, and a period's homework opens the exercise
 * the server makes for it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KJCouseDetailActivityTest {

    @Test
    public void showsCourseAndOpensHomeworkExercise() throws Exception {
        AppServer.start();
        signInTourist();

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjstudycenter/detail/1");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KJCouseDetailActivity activity = Robolectric.buildActivity(KJCouseDetailActivity.class, opened).setup().get();
        waitFor(() -> activity.chapterAdapter.chapters != null);
        assertEquals("初级会计零基础班", activity.detailTopBinding.titleText.getText().toString());
        assertEquals("王老师", activity.detailTopBinding.teacherName.getText().toString());
        assertEquals(1, activity.chapterAdapter.getGroupCount());
        assertEquals(2, activity.chapterAdapter.getChildrenCount(0));

        // The first period's homework: its exercise is made on the server, and its status (not
        // submitted) is fetched before the exercise opens.
        PeriodBean period = activity.chapterAdapter.getChild(0, 0);
        View row = activity.chapterAdapter.getChildView(0, 0, false, null, new FrameLayout(activity));
        row.findViewById(com.vallenix.android.kjstudycenter.R.id.viewHomeWorkMockArea).performClick();
        waitFor(() -> activity.homeworkId != 0);
        assertNotEquals(0, period.exerciseId);
        assertEquals(501, activity.homeworkId);
    }

    /** The download panel, open when the screen turns, lists the same episodes after it. */
    @Test
    public void aTurnedScreenKeepsTheDownloadPanelsEpisodes() throws Exception {
        AppServer.start();
        signInTourist();
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjstudycenter/detail/1");
        ActivityController<KJCouseDetailActivity> course = Robolectric.buildActivity(KJCouseDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> course.get().chapterAdapter.chapters != null);
        course.get().detailTopBinding.downloadIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, course.get().downloadFragment.checkBoxes.size());
        course.recreate();
        assertEquals(1, ((DownloadSelectFragment) course.get().getSupportFragmentManager()
                .findFragmentById(R.id.episode_container)).checkBoxes.size());
    }

    /**
     * From home's study centre tab, the course, its first chapter, then a finger on the first of its
     * rows' views that reads the text; returns the course detail's controller.
     */
    public static ActivityController<KJCouseDetailActivity> tapInFirstChapter(String text) throws Exception {
        signInTourist();
        HomeActivity home = openHomeAndPickSubject("初级会计");
        tap(home, ((ViewGroup) home.findViewById(android.R.id.tabs)).getChildAt(2));
        KJStudyCenterFragment centre = (KJStudyCenterFragment) home.getSupportFragmentManager().findFragmentByTag("tab_study_center");
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            home.getWindow().getDecorView().findViewsWithText(found, "初级会计零基础班", View.FIND_VIEWS_WITH_TEXT);
            return centre.adapter != null && !found.isEmpty();
        });
        tap(home, found.get(0));

        ActivityController<KJCouseDetailActivity> course = Robolectric.buildActivity(KJCouseDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        KJCouseDetailActivity detail = course.get();
        waitFor(() -> detail.chapterAdapter.chapters != null);
        layOut(detail);
        tap(detail, detail.binding.courseContent.getChildAt(1));
        waitForAnimated(() -> {
            found.clear();
            layOut(detail);
            detail.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        tap(detail, found.get(0));
        return course;
    }

    /**
     * A finger on the first period's title plays its lesson: the replay page opens on the period's
     * episode, and its 正在初始化 closes once the engine has started.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aFingerOnAPeriodsTitlePlaysIt() throws Exception {
        KJCouseDetailActivity detail = tapInFirstChapter("会计的概念与目标").get();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(detail).getNextStartedActivity()) != null);

        OfflinePlayActivity replay = Robolectric.buildActivity(OfflinePlayActivity.class, opened[0]).setup().get();
        TextView title = replay.findViewById(R.id.cover_episode_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("会计的概念与目标", title.getText().toString());
        String init = VideoActivity.InitDialog.class.getName();
        waitFor(() -> replay.getSupportFragmentManager().findFragmentByTag(init) == null);
        assertNull(replay.getSupportFragmentManager().findFragmentByTag(init));
    }

    /**
     * From home's study centre tab, the course, its first chapter, then a finger on the first
     * period's 课后作业: the homework's questions open under the period's name.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aFingerOnHomeworkOpensItsQuestions() throws Exception {
        KJCouseDetailActivity detail = tapInFirstChapter("课后作业").get();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(detail).getNextStartedActivity()) != null);

        QuestionActivity questions = Robolectric.buildActivity(QuestionActivity.class, opened[0]).setup().get();
        ArrayList<View> asked = new ArrayList<>();
        waitFor(() -> {
            questions.getWindow().getDecorView().findViewsWithText(asked, "会计的概念与目标", View.FIND_VIEWS_WITH_TEXT);
            return !asked.isEmpty() || questions.isFinishing();
        });
        assertFalse(questions.isFinishing());
        assertEquals(View.VISIBLE, asked.get(0).getVisibility());
    }

    /**
     * The first period's homework handed in from its questions' answer card: once its report was
     * shown, the course page, come back to, reads 已完成 on the homework's row. It runs last in the
     * class (names in order), as the homework stays handed in for the rest of the run.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theHomeworkHandedInReadsDone() throws Exception {
        ActivityController<KJCouseDetailActivity> course = tapInFirstChapter("课后作业");
        KJCouseDetailActivity detail = course.get();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(detail).getNextStartedActivity()) != null);
        course.pause().stop();
        QuestionActivity questions = Robolectric.buildActivity(QuestionActivity.class, opened[0]).setup().get();
        waitFor(() -> !OptionItems.of(questions, 0).isEmpty());
        ViewPager pager = questions.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        tap(questions, AnswerCardItems.cardOf(questions).commitBtn);
        waitFor(questions::isFinishing);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(questions).getNextStartedActivity()).setup().get();
        waitFor(() -> report.exerciseReport != null);

        course.restart().resume();
        ArrayList<View> done = new ArrayList<>();
        waitFor(() -> {
            done.clear();
            layOut(detail);
            detail.getWindow().getDecorView().findViewsWithText(done, "已完成", View.FIND_VIEWS_WITH_TEXT);
            return !done.isEmpty();
        });
        assertFalse(done.isEmpty());
    }
}
