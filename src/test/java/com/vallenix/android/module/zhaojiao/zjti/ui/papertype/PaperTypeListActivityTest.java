package com.vallenix.android.module.zhaojiao.zjti.ui.papertype;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeFragmentTest;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.ZJPaperListActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.Router;

/**
 * The practice sets of a past paper module ("/zjti/papertypelist?id=..&type=..&tiCourse=.."):
 * titled by the module's type and listing its sets from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PaperTypeListActivityTest {

    @Test
    public void listsTheSetsOfTheModule() throws Exception {
        AppServer.start();
        signInTourist();

        // The query of the paper list's link, as the Router hands it to the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperTypeListActivity.class)
                .putExtra("id", "71").putExtra("type", "2").putExtra("tiCourse", "cjkjsw");
        PaperTypeListActivity activity = Robolectric.buildActivity(PaperTypeListActivity.class, intent).setup().get();
        assertEquals("客观题", activity.binding.viewTitle.getText().toString());
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("2021年客观题专练", activity.adapter.items.get(0).document);
    }

    /**
     * With 初级会计实务 chosen on the zj home, the past paper list (opened by its route): its guide
     * tapped away, the 客观题 module's icon opens its sets, and a finger on the first set opens its
     * questions.
     */
    @Test
    public void aSetOpensItsQuestions() throws Exception {
        Activity home = ZJHomeFragmentTest.openHome();
        Router.getInstance().open(home, "/zj/paperlist");
        ZJPaperListActivity papers = Robolectric.buildActivity(ZJPaperListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> papers.paperAdapter.typeList != null && papers.binding.guideContainer.isShown());
        tap(papers, papers.binding.guideContainer);
        tap(papers, papers.findViewById(com.vallenix.android.kuaiji.R.id.viewSubjective));

        PaperTypeListActivity sets = Robolectric.buildActivity(PaperTypeListActivity.class,
                shadowOf(papers).getNextStartedActivity()).setup().get();
        waitFor(() -> sets.binding.viewContent.getChildCount() == 2);
        tap(sets, sets.binding.viewContent.getChildAt(0));
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(sets).getNextStartedActivity()) != null);

        QuestionActivity questions = Robolectric.buildActivity(QuestionActivity.class, opened[0]).setup().get();
        ArrayList<View> asked = new ArrayList<>();
        waitFor(() -> {
            questions.getWindow().getDecorView().findViewsWithText(asked, "2021年客观题专练", View.FIND_VIEWS_WITH_TEXT);
            return !asked.isEmpty() || questions.isFinishing();
        });
        assertFalse(questions.isFinishing());
        assertEquals(View.VISIBLE, asked.get(0).getVisibility());
        ZJHomeFragmentTest.host.destroy();
    }
}
