/*
 * Walks a tourist through collecting one question and then checks the collection screen built from
 * it. The test picks 初级会计 on home and taps the kj home's 去练习 to reach the course home. It opens
 * the first paper on tab 3, goes to page 2 and collects that question through the more dialog,
 * then waits for the page's loader executor to run a later task. Next it routes to /zj/collect for
 * the current course prefix and expects one keypoint row whose practice holds question 9002 alone.
 * A tap on the card tab must then swap in the cards fragment and the bottom bars.
 */
package com.vallenix.android.module.home.zj.zjcollect;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.kj.kjcourse.KJCourseHomeActivity;
import com.vallenix.android.module.home.kj.kjcourse.fragment.KJPapersFragment;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragment;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragmentTest;
import com.vallenix.android.module.zhaojiao.kpxx.collect.ZJCardCollectFragment;
import com.vallenix.android.ti.keypointtree.QuestionsKeypointFragment;
import com.vallenix.android.uni.fragment.base.BaseQuestionFragment;
import com.vallenix.android.uni.fragment.dialog.QuestionMoreDialogFragment;
import com.vallenix.android.uni.ui.question.OptionItems;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.Router;

/**
 * The collection ("/zj/collect?tiCourse=..", opened from the zj home's menu): the keypoints of the
 * questions the user collected while answering, each opening those questions to practise; the
 * collected cards' tab on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * Pins the screen to 360 by 800 dp, so the layout passes and row clicks below measure the same
     * size on each run.
     */
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    public void listsTheCollectedQuestionsKeypointWhichOpensThemAndSwitchesToTheCards() throws Exception {
        signInTourist();
        // The activity that openHomeAndPickSubject returns holds the kj home under the fragment
        // tag "exercise"; the cast fails if that tag holds another fragment kind.
        KJHomeFragment kj = (KJHomeFragment) openHomeAndPickSubject("初级会计").getSupportFragmentManager().findFragmentByTag("exercise");
        // A paper of the course home's 试卷 tab, its second question (9002) collected with the more menu's 收藏本题 (page 0 is its chapter's).
        KJHomeFragmentTest.tap(kj.binding.homeContent, "去练习");
        // Building the course home from the intent the kj home's activity started keeps the extras
        // that the 去练习 tap put on it.
        KJCourseHomeActivity course = Robolectric.buildActivity(KJCourseHomeActivity.class,
                shadowOf(kj.getActivity()).getNextStartedActivity()).setup().get();
        // The course home sets pagerAdapter only after its data arrives, so the tab lookups below
        // must wait for it.
        waitFor(() -> course.pagerAdapter != null);
        assertTrue(KJHomeFragmentTest.shows(course, 3, "2025年初级会计实务真题"));
        ((KJPapersFragment) course.pagerAdapter.findFragmentAt(course.binding.viewContent, 3)).recyclerView
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click on the paper row at position 0 started this QuestionActivity; it is built from
        // that recorded intent.
        QuestionActivity paper = Robolectric.buildActivity(QuestionActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
        // Four options on page 0 show that the paper's questions have loaded before the pager is
        // moved.
        waitFor(() -> OptionItems.of(paper, 0).size() == 4);
        // On page 2 both the more menu and the bar's favorite box act on question 9002.
        paper.<ViewPager>findViewById(R.id.pager).setCurrentItem(2);
        paper.findViewById(R.id.question_bar_more).performClick();
        // Idling the main looper runs the dialog fragment's show transaction, so findFragmentByTag
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog more = ((DialogFragment) paper.getSupportFragmentManager()
                .findFragmentByTag(QuestionMoreDialogFragment.class.getName())).getDialog();
        more.findViewById(R.id.wrapper_collect).performClick();
        // The looper is idled again so the collect state reaches the bar's checkbox before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paper.<CheckBox>findViewById(R.id.question_bar_favorite).isChecked());
        more.findViewById(R.id.container_root).performClick();
        // The page's request queue has sent it to the server once a later task has run.
        CountDownLatch sent = new CountDownLatch(1);
        // The countDown task is queued on the page's loader executor behind the collect request;
        // the latch opens once that task has run.
        paper.loaderConfig.execute(sent::countDown);
        // await gives up after five seconds without failing the test; the checks that follow show
        // whether the state held.
        sent.await(5, TimeUnit.SECONDS);
        // The bar's 收藏 follows the page too: question 1 is not collected, question 2 is.
        paper.<ViewPager>findViewById(R.id.pager).setCurrentItem(1);
        assertFalse(paper.<CheckBox>findViewById(R.id.question_bar_favorite).isChecked());
        paper.<ViewPager>findViewById(R.id.pager).setCurrentItem(2);
        assertTrue(paper.<CheckBox>findViewById(R.id.question_bar_favorite).isChecked());

        // The collection of the current course lists its keypoint; its practice has that question alone.
        String prefix = CourseManager.getInstance().getCurrentPrefix();
        // open returns true only if the route is known; the started activity is recorded on the
        // application's shadow instead of being launched.
        assertTrue(Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zj/collect?tiCourse=" + prefix));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, started).setup().get();
        // Index 0 of fragments is the keypoint list of collected questions; index 1 becomes the
        // cards tab.
        QuestionsKeypointFragment list = (QuestionsKeypointFragment) activity.fragments.get(0);
        // Exactly one row is expected: the keypoint of the single collected question.
        waitFor(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 1);
        // Without a layout pass the list has no children, and getChildAt(0) would be null.
        layOut(activity);
        list.recyclerView.getChildAt(0).performClick();
        QuestionActivity practice = Robolectric.buildActivity(QuestionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(practice, 0).size() == 4);
        // The bar's "1/1" shows the practice holds a single question.
        assertEquals("1/1", practice.<TextView>findViewById(R.id.question_bar_page).getText().toString());
        // The fragment manager may hold several pages, so any page at array index 0 with question
        // id 9002 satisfies the check.
        assertTrue(practice.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof BaseQuestionFragment
                && ((BaseQuestionFragment<?>) page).arrayIndex == 0 && ((BaseQuestionFragment<?>) page).questionId == 9002));

        // After the tab tap, idling the looper lets the tab switch finish before the fragments and
        // bars are checked.
        activity.viewCardTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.fragments.get(1) instanceof ZJCardCollectFragment);
        assertEquals(View.VISIBLE, activity.viewCardBottomer.getVisibility());
        assertEquals(View.GONE, activity.viewExerciseBottomer.getVisibility());
    }
}
