package com.vallenix.android.module.zhaojiao.zjti.ui;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.android.ti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The question search ("/ti/search"): only the first course is kept, and a text search lists the
 * server's questions that hold the text; the picture-search button shows before and after it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJQuestionSearchActivityTest {

    @Test
    public void keepsTheFirstCourseAndListsTheQuestionsFound() throws Exception {
        AppServer.start();
        // 初级会计 picked: its courses are 初级会计实务 (cjkjsw) and 经济法基础 (jjfjc).
        signInTourist();
        openHomeAndPickSubject("初级会计");

        ZJQuestionSearchActivity activity = Robolectric.buildActivity(ZJQuestionSearchActivity.class).setup().get();
        assertEquals(1, activity.courseWithConfigs.size());
        assertEquals("cjkjsw", activity.questionFragment.tiCourse);
        assertTrue(activity.questionFragment.flPicSearch.isShown());

        ((EditText) activity.findViewById(R.id.search_input)).setText("最近发展区");
        activity.findViewById(R.id.search_button).performClick();
        waitFor(() -> activity.questionFragment.questionList.getChildCount() > 0);
        assertEquals(1, activity.questionFragment.questionList.getChildCount());
        assertEquals("共找到1道题", ((TextView) activity.findViewById(R.id.search_result_count)).getText().toString());
        assertTrue(activity.questionFragment.flPicSearch.isShown());
    }
}
