package com.vallenix.android.uni.activity.portal;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.signOutUni;
import static com.vallenix.android.testing.TestSteps.startAgain;
import static com.vallenix.android.testing.TestSteps.takeCourseSet;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.list.SearchActivity;
import com.vallenix.android.uni.activity.profile.CourseSetSelectActivity;
import com.vallenix.android.uni.activity.profile.FunctionListActivity;
import com.vallenix.android.uni.activity.profile.ProfileActivity;
import com.vallenix.android.uni.activity.profile.QuizSelectActivity;
import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.data.course.CourseConfig;
import com.vallenix.android.uni.data.list.SearchResult;
import com.vallenix.android.uni.feature.homework.activity.HomeworkListActivity;
import com.vallenix.android.uni.feature.xiaomiPush.notify.XiaomiMessageReceiver;
import com.vallenix.android.uni.feature.mijuan.MijuanDetailActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsDetailActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsHomeActivity;
import com.vallenix.android.uni.fragment.dialog.ProgressReportDialogFragment;
import com.vallenix.android.uni.ui.home.SubjectItemView;
import com.vallenix.android.uni.ui.question.AnswerCardItems;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.question.OptionItems;
import com.vallenix.android.uni.ui.report.ProgressReportItem;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PayResultNotifier;

/** The uni home that a sign-in opens (SessionUtils.onLoggedIn once a course set is chosen). */
@RunWith(RobolectricTestRunner.class)
public class UniHomeActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theHomeOpensAfterSignIn() throws Exception {
        registerUni("13900000314", "secret314");
        Intent home = LoginActivityTest.signIn(LoginActivityTest.openLogin("13900000314"), "secret314");
        assertEquals(UniHomeActivity.class.getName(), home.getComponent().getClassName());

        UniHomeActivity activity = Robolectric.buildActivity(UniHomeActivity.class, home).setup().get();
        // The runtime singleton follows the first test's application only.
        PayResultNotifier.getInstance().currentActivity = activity;
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(activity.isFinishing());
        assertEquals(3, activity.treeView.getHeaderViewsCount());

        // A finger on the title bar's action opens the function list, whose homework, mijuan and
        // week report rows the remote config switches on, and its mock exam row the uni config;
        // homework, mijuan and mock exam open their pages.
        tap(activity, activity.titleBar.getRightView());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunctionListActivity.class.getName(), opened.getComponent().getClassName());
        FunctionListActivity functions = Robolectric.buildActivity(FunctionListActivity.class, opened).setup().get();
        for (int row : new int[]{R.id.funcHomework, R.id.funcMijuan, R.id.funcWeekReport, R.id.funcMkds}) {
            assertEquals(View.VISIBLE, functions.findViewById(row).getVisibility());
        }
        tap(functions, functions.findViewById(R.id.funcHomework));
        assertEquals(HomeworkListActivity.class.getName(), shadowOf(functions).getNextStartedActivity().getComponent().getClassName());
        tap(functions, functions.findViewById(R.id.funcMijuan));
        assertEquals(MijuanDetailActivity.class.getName(), shadowOf(functions).getNextStartedActivity().getComponent().getClassName());
        tap(functions, functions.findViewById(R.id.funcMkds));
        Intent[] mkds = new Intent[1];
        waitFor(() -> (mkds[0] = shadowOf(functions).getNextStartedActivity()) != null);
        assertEquals(MkdsHomeActivity.class.getName(), mkds[0].getComponent().getClassName());
    }

    @Test
    public void theHomeOfANewAccountTakesItsQuizsCoursesAndTheProfileSearchesThem() throws Exception {
        UniHomeActivity home = registerUni("13900000316", "secret");
        assertEquals("初级会计实务", ((TextView) home.titleBar.titleView).getText().toString());
        // The course's keypoint tree (会计要素, 会计科目) under the three headers.
        PayResultNotifier.getInstance().currentActivity = home;
        waitFor(() -> home.treeView.getAdapter() != null && home.treeView.getAdapter().getCount() == 5);
        assertEquals(5, home.treeView.getAdapter().getCount());
        // Quick practice opens an exercise on the tree's questions: the first one's four options.
        home.quickView.performClick();
        QuestionActivity quick = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(quick, 0).size() == 4);
        assertEquals(4, OptionItems.of(quick, 0).size());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.cell_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.text_input)).setText("会计");
        search.findViewById(R.id.btn_action).performClick();
        ListView results = search.findViewById(R.id.list_view);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() >= 2);
        assertEquals(9001, ((SearchResult) results.getAdapter().getItem(0)).getQuestionId());
        assertEquals(9002, ((SearchResult) results.getAdapter().getItem(1)).getQuestionId());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theQuickPracticesAnswerCardHasAButtonAQuestion() throws Exception {
        UniHomeActivity home = registerUni("13900000717", "secret717");
        PayResultNotifier.getInstance().currentActivity = home;
        QuestionActivity quick = answerTheQuickPracticesFirstQuestion(home);
        // 答题卡 shows the card: a button for each of its two questions, the answered first one in
        // its own colour; a finger on it goes back to that question.
        tap(quick, quick.findViewById(R.id.question_bar_answer_card));
        ViewPager pager = quick.findViewById(R.id.pager);
        waitForAnimated(() -> {
            pager.computeScroll(); // as each drawn frame does, till the card is in view
            return AnswerCardItems.cardOf(quick).getView().getLeft() == pager.getScrollX();
        });
        List<AnswerItem> items = AnswerCardItems.of(quick);
        assertEquals(2, items.size());
        TextView first = items.get(0).findViewById(R.id.btn_answer);
        TextView second = items.get(1).findViewById(R.id.btn_answer);
        assertEquals("1 2", first.getText() + " " + second.getText());
        assertNotEquals(((GradientDrawable) first.getBackground()).getColor().getDefaultColor(),
                ((GradientDrawable) second.getBackground()).getColor().getDefaultColor());
        tap(quick, first);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aNewAccountOnAOneQuizCourseSetGetsAHomeWithItsCourse() throws Exception {
        // A first account signs out (退出登录), so the new one chooses its own course set.
        registerUni("13900008001", "secret8001");
        signOutUni();
        // The new account takes 中级会计, whose one quiz needs no choosing: 完成 goes home.
        CourseSetSelectActivity courseSets = Robolectric.buildActivity(CourseSetSelectActivity.class,
                RegisterMobileActivityTest.register("13900008002", "secret8002")).setup().get();
        takeCourseSet(courseSets, 2);
        UniHomeActivity home = Robolectric.buildActivity(UniHomeActivity.class,
                RegisterMobileActivityTest.waitForNext(courseSets)).setup().get();
        TextView title = (TextView) home.titleBar.titleView;
        waitFor(() -> title.getText().length() > 0);
        assertEquals("中级会计实务", title.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aFingerOnTheTitleTurnsTheHomeToTheQuizsOtherCourse() throws Exception {
        UniHomeActivity home = registerUni("13900000318", "secret");

        // A finger on the title, its arrow beside it, opens the course choice; one on 经济法基础
        // turns the home to that course's keypoints (行政许可).
        assertNotNull("no arrow beside the title", home.titleBar.indicatorView.getDrawable());
        tap(home, home.titleBar.titleView);
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView courses = choice.findViewById(R.id.course_list);
        assertNotNull("no course choice after a finger on the title", courses);
        assertEquals("初级会计实务", ((CourseConfig) courses.getItemAtPosition(0)).getName());
        assertEquals("经济法基础", ((CourseConfig) courses.getItemAtPosition(1)).getName());
        tap(choice, courses.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the row clicks once its press has shown
        assertEquals(102, home.getCourseIndex());
        assertEquals("经济法基础", ((TextView) home.titleBar.titleView).getText().toString());
        ArrayList<View> keypoint = new ArrayList<>();
        waitFor(() -> {
            layOut(home);
            home.treeView.findViewsWithText(keypoint, "行政许可", View.FIND_VIEWS_WITH_TEXT);
            return !keypoint.isEmpty();
        });
        assertFalse("no keypoint of 经济法基础 on the home", keypoint.isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aFingerBelowTheCourseChoiceClosesIt() throws Exception {
        UniHomeActivity home = registerUni("13900000319", "secret");

        // A finger on the home below the choice's rows closes the choice; the title's arrow is the
        // closed one again.
        tap(home, home.titleBar.titleView);
        Dialog choice = ShadowDialog.getLatestDialog();
        tap(choice.getWindow().getDecorView(), home.treeView);
        assertFalse("the course choice is still open", choice.isShowing());
        assertEquals(R.drawable.arrow_down_white,
                shadowOf(home.titleBar.indicatorView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aKeypointsBrowseButtonOpensAnExerciseOfThatKeypoint() throws Exception {
        registerUni("13900000871", "secret871");
        Intent home = LoginActivityTest.signIn(LoginActivityTest.openLogin("13900000871"), "secret871");
        UniHomeActivity activity = Robolectric.buildActivity(UniHomeActivity.class, home).setup().get();
        // The runtime singleton follows the first test's application only.
        PayResultNotifier.getInstance().currentActivity = activity;
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Keypoint keypoint = new Keypoint();
        keypoint.setId(7);

        activity.subjectListener.onBrowseClick(keypoint, false);

        Intent exercise = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(CreateExerciseApi.CreateExerciseForm.genKeypointForm(7).writeJson(),
                exercise.getStringExtra("createForm"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aHandedInPracticeBringsTheMockExamsEnrolReminder() throws Exception {
        UniHomeActivity home = registerUni("13900007106", "secret7106");
        // The quick practice, its first question answered, handed in; back from its report, the home resumes.
        QuestionActivity question = answerTheQuickPracticesFirstQuestion(home);
        tap(question, question.findViewById(R.id.question_bar_submit));
        waitFor(question::isFinishing);
        shadowOf(question).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);

        // The mock exam ahead, not enrolled in: the home reminds of it, and 立即报名 opens it.
        DialogFragment[] reminder = new DialogFragment[1];
        waitFor(() -> (reminder[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(UniHomeActivity.MkdsEnrollDialog.class.getName())) != null);
        assertNotNull("no enrol reminder after a hand-in", reminder[0]);
        TextView enroll = reminder[0].getDialog().findViewById(R.id.ok);
        assertEquals("立即报名", enroll.getText().toString());
        tap(reminder[0].getDialog().getWindow().getDecorView(), enroll);
        Intent[] exam = new Intent[1];
        waitFor(() -> (exam[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(MkdsDetailActivity.class.getName(), exam[0].getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aSecondAccountOnTheDeviceHasItsOwnHandInCount() throws Exception {
        // The first account hands in the quick practice.
        QuestionActivity question = answerTheQuickPracticesFirstQuestion(registerUni("13900007431", "secret7431"));
        tap(question, question.findViewById(R.id.question_bar_submit));
        waitFor(question::isFinishing);
        shadowOf(question).getNextStartedActivity(); // its report

        // A new account on the same device has handed nothing in: its home weighs the reminder, shows none.
        UniHomeActivity home = registerUni("13900007432", "secret7432");
        waitFor(() -> home.mkdsEnrollStage == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.mkdsEnrollStage);
        assertNull("the first account's hand-in reminds the second", home.getSupportFragmentManager()
                .findFragmentByTag(UniHomeActivity.MkdsEnrollDialog.class.getName()));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theHomeOpensAgainInANewStartWithTheKeptCourses() throws Exception {
        // The first start too is on this test's own files (an earlier test's database stays open).
        startAgain();
        registerUni("13900008301", "secret8301");
        startAgain();
        // The home opens on its courses.
        TextView title = (TextView) openFromPush().titleBar.titleView;
        waitFor(() -> title.getText().length() > 0);
        assertEquals("初级会计实务", title.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theAccountIsStillSignedInInANewStartTillItSignsOut() throws Exception {
        registerUni("13900008302", "secret8302");
        startAgain();
        // Still signed in: the home loads the keypoints of its quiz's course.
        UniHomeActivity home = openFromPush();
        waitFor(() -> home.treeView.getAdapter() != null && home.treeView.getAdapter().getCount() == 5);
        assertEquals("初级会计实务", ((TextView) home.titleBar.titleView).getText().toString());
        assertEquals(5, home.treeView.getAdapter().getCount());
        // 选择考试科目 on the profile opens the quiz page with the kept quiz (2026初级会计) ticked.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        tap(profile, profile.findViewById(R.id.cell_select_quiz));
        QuizSelectActivity quizzes = Robolectric.buildActivity(QuizSelectActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ListView quizList = quizzes.findViewById(R.id.quiz_select_list);
        waitFor(() -> quizList.getCount() == 2);
        assertEquals(0, quizList.getCheckedItemPosition());

        // 退出登录, then a new start: nobody is signed in, the home has no course.
        signOutUni();
        startAgain();
        assertEquals("", ((TextView) openFromPush().titleBar.titleView).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aKeypointsRowShowsItsAnsweredCountAndRoundsBarWhoseReportListsEachRound() throws Exception {
        UniHomeActivity home = registerUni("13900008603", "secret8603");
        // 会计要素's practice, both of its questions answered: the row reads 2/2 over a bar that shows.
        practiseKeypoint(home, 2);
        SubjectItemView row = keypointRow(home, "会计要素");
        assertEquals("2/2", row.answerCountText.getText().toString());
        assertTrue("the row's bar has no height", row.answerCountProgress.getHeight() > 0);
        assertTrue("the name stands below its row's controls", row.textTitle.getBottom() <= row.btnBrowse.getTop());

        // Its first question once more; a finger on the bar opens the report, a row a round, one below the other.
        practiseKeypoint(home, 1);
        tap(home, keypointRow(home, "会计要素").answerCountProgress);
        DialogFragment report = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ProgressReportDialogFragment.class.getName());
        assertNotNull("no report after a finger on the bar", report);
        ViewGroup rounds = report.getDialog().findViewById(R.id.container_progress);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rounds.getChildCount());
        ProgressReportItem first = (ProgressReportItem) rounds.getChildAt(0);
        ProgressReportItem second = (ProgressReportItem) rounds.getChildAt(1);
        assertEquals("已练习1次 已练2/2题", first.questionView.getText() + " " + first.countView.getText());
        assertEquals("已练习2次 已练1/2题", second.questionView.getText() + " " + second.countView.getText());
        assertTrue("the rounds' rows overlap", second.getTop() >= first.getBottom());
    }

    /** 会计要素's 练习 by finger, its first questions (so many) answered A, handed in; back on the home once its tree counts them. */
    private static void practiseKeypoint(UniHomeActivity home, int answered) throws InterruptedException {
        waitFor(() -> keypointRow(home, "会计要素") != null);
        int before = answers(keypointRow(home, "会计要素").keypoint);
        tap(home, keypointRow(home, "会计要素").btnPractice);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pager = question.findViewById(R.id.pager);
        for (int i = 0; i < answered; i++) {
            int index = i;
            pager.setCurrentItem(index, false);
            waitFor(() -> OptionItems.of(question, index).size() == 4);
            tap(question, OptionItems.of(question, index).get(0));
        }
        pager.setCurrentItem(2, false);
        tap(question, AnswerCardItems.cardOf(question).commitBtn);
        waitFor(question::isFinishing);
        shadowOf(question).getNextStartedActivity(); // its report
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        waitFor(() -> answers(keypointRow(home, "会计要素").keypoint) == before + answered);
    }

    /** The keypoint's answers over all its rounds. */
    private static int answers(Keypoint keypoint) {
        int answers = 0;
        for (int i = 0; keypoint.getProgresses() != null && i < keypoint.getProgresses().length; i++) {
            answers += keypoint.getProgresses()[i].getAnswerCount();
        }
        return answers;
    }

    /** The home's tree row of the keypoint of that name, the home laid out. */
    private static SubjectItemView keypointRow(UniHomeActivity home, String name) {
        layOut(home);
        ArrayList<View> found = new ArrayList<>();
        home.treeView.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getParent().getParent() instanceof SubjectItemView) {
                return (SubjectItemView) view.getParent().getParent();
            }
        }
        return null;
    }

    /** A tapped push (an empty one) starts the uni part: its splash, which opens the home after a second. */
    private static UniHomeActivity openFromPush() {
        Application app = RuntimeEnvironment.getApplication();
        new XiaomiMessageReceiver().onNotificationMessageClicked(app, new MiPushMessage());
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(UniHomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Once the home shows its tree, a finger on quick practice, then on the first question's A; the home is paused meanwhile. */
    private static QuestionActivity answerTheQuickPracticesFirstQuestion(UniHomeActivity home) throws InterruptedException {
        waitFor(() -> home.treeView.getAdapter() != null && home.treeView.getAdapter().getCount() == 5);
        assertEquals("快速练习", ((TextView) home.quickView.findViewById(R.id.text_quick)).getText().toString());
        tap(home, home.quickView);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        tap(question, OptionItems.of(question, 0).get(0));
        return question;
    }
}
