package com.vallenix.android.uni.activity.portal;

import static com.vallenix.android.testing.TestSteps.installShareApp;
import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.ui.home.HomeReportView;
import com.vallenix.android.uni.ui.question.AnswerCardItems;
import com.vallenix.android.uni.ui.question.OptionItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user report that the uni home's report header opens. */
@RunWith(RobolectricTestRunner.class)
public class UserReportActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void afterTwoPracticesTheReportReadsTheirNumbersByTheirWordsAndShares() throws Exception {
        installShareApp("com.sina.weibo", "微博", "com.sina.weibo.composerinde.ComposerDispatchActivity");
        UniHomeActivity home = registerUni("13900006502", "secret6502");
        waitFor(() -> home.treeView.getAdapter() != null && home.treeView.getAdapter().getCount() == 5);
        // Two quick practices (9001, right A, and 9002, right B) handed in: 2 of 2 right, then 1 of 2.
        practise(home, 1, "2", "100");
        practise(home, 0, "4", "75");

        tap(home, home.reportView);
        UserReportActivity report = Robolectric.buildActivity(UserReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View share = report.findViewById(R.id.report_bar_share);
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        assertEquals("预测分 75 分", words(report.findViewById(R.id.container_forecast)));
        assertEquals("打卡天数 1 天 练习次数 2 次", words(report.findViewById(R.id.stat_item_checkin_count)) + " "
                + words(report.findViewById(R.id.stat_item_exercise_count)));
        assertEquals("做题数 4 道 正确率 75 %", words(report.findViewById(R.id.container_answer_correct_rate)));

        // The share icon's dialog hands the forecast to the picked app.
        tap(report, share);
        ShareDialogFragment dialog = (ShareDialogFragment) report.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getName());
        ViewGroup apps = (ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(R.id.container_activities)).getChildAt(0);
        tap(dialog.getDialog().getWindow().getDecorView(), apps.getChildAt(0));
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = shadowOf(report).getNextStartedActivity()) != null);
        assertEquals(new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity"),
                sent[0].getComponent());
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).startsWith("我的预测分是75分"));
    }

    /**
     * From the uni home, as a user does, the quick practice: its first question answered A, the
     * second the choice of that index, the paper handed in; back from its report, the home resumes
     * and its header counts up to the questions answered so far and the forecast.
     */
    private static void practise(UniHomeActivity home, int secondChoice, String answered, String forecast)
            throws InterruptedException {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        tap(home, home.quickView);
        system.callActivityOnPause(home);
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        tap(question, OptionItems.of(question, 0).get(0));
        ViewPager pager = question.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        waitFor(() -> OptionItems.of(question, 1).size() == 4);
        tap(question, OptionItems.of(question, 1).get(secondChoice));
        pager.setCurrentItem(2, false);
        tap(question, AnswerCardItems.cardOf(question).commitBtn);
        waitFor(question::isFinishing);
        // The practice's report opens; the user goes back from it to the home.
        shadowOf(question).getNextStartedActivity();
        system.callActivityOnResume(home);
        // Its report header reloads and counts up to the questions answered and the forecast.
        HomeReportView header = home.reportView;
        waitForAnimated(() -> forecast.equals(header.forcastView.getText().toString()) && answered.equals((header
                .containerWithCountDown.getVisibility() == View.VISIBLE ? header.answerCountView
                : header.answerCountNoCountDownView).getText().toString()));
    }

    /** The shown texts under the view, in order, a space apart. */
    private static String words(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = words(((ViewGroup) view).getChildAt(i));
            words.append(words.length() > 0 && !child.isEmpty() ? " " : "").append(child);
        }
        return words.toString();
    }
}
