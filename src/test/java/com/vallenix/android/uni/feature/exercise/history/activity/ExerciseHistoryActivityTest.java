package com.vallenix.android.uni.feature.exercise.history.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.logic.CourseManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import unnamed.SubmitExerciseApi;

/**
 * The exercise history: a practice exercise that the user made is listed under "练习", and only in
 * that user's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseHistoryActivityTest {

    @Test
    public void listsTheMadeExercise() throws Exception {
        AppServer.start();
        signInTourist();
        // A practice exercise of course 1, the current course.
        CourseManager.getInstance().courseId = 1;
        Exercise made = make();
        assertTrue(listed().contains(made.getId()));
        // Handed in with the first of its two questions right: its row counts one right answer.
        new SubmitExerciseApi(1, made, made.getId(), new UserAnswer[] {answer(9001, 0, "0"), answer(9002, 1, "0")}, 0, 1, null) {
            @Override
            protected void onExerciseExpired() {
            }
        }.syncCall(null, false);
        ExerciseHistoryActivity history = Robolectric.buildActivity(ExerciseHistoryActivity.class).setup().get();
        waitFor(() -> history.practiseFragment.adapter != null && history.practiseFragment.adapter.getCount() > 0);
        BaseHistoryFragment.ExerciseItemView row = (BaseHistoryFragment.ExerciseItemView)
                history.practiseFragment.adapter.getView(0, null, null);
        assertTrue(row.timeView.getText().toString(), row.timeView.getText().toString().endsWith("共2题 答对1题"));
        history.finish();

        // Another user's history holds their own exercise, not the first user's.
        signInTourist();
        Exercise theirs = make();
        List<Integer> listed = listed();
        assertTrue(listed.contains(theirs.getId()));
        assertFalse(listed.contains(made.getId()));
    }

    private static Exercise make() throws Exception {
        return (Exercise) new CreateExerciseApi(1, CreateExerciseApi.CreateExerciseForm.genPaperForm(11)) {
            @Override
            public void onPaymentRequired() {
            }
        }.syncCall(null, false);
    }

    private static UserAnswer answer(int questionId, int index, String choice) {
        UserAnswer answer = new UserAnswer(201, questionId, index);
        ((ChoiceAnswer) answer.getAnswer()).setChoice(choice);
        return answer;
    }

    /** The ids of the exercises listed under "练习" in a history opened now. */
    private static List<Integer> listed() throws Exception {
        ExerciseHistoryActivity history = Robolectric.buildActivity(ExerciseHistoryActivity.class).setup().get();
        waitFor(() -> history.practiseFragment.adapter != null && history.practiseFragment.adapter.getCount() > 0);
        List<Integer> listed = new ArrayList<>();
        for (int i = 0; i < history.practiseFragment.adapter.getCount(); i++) {
            listed.add(((Exercise) history.practiseFragment.adapter.getItem(i)).getId());
        }
        history.finish();
        return listed;
    }
}
