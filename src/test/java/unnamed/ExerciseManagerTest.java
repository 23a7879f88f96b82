package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The answering screen's exercise (QuestionActivity works through ExerciseManager): one made from a
 * paper's form comes back on the paper's sheet and is kept with the answers given; submitting sends
 * them, and the server's exercise comes back submitted with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseManagerTest {

    @Test
    public void makesKeepsAndSubmitsAnExercise() throws Exception {
        AppServer.start();
        ExerciseManager manager = ExerciseManager.getInstance();
        BaseForm form = new BaseForm();
        form.addParam("type", 1);
        form.addParam("paperId", 11);

        Exercise exercise = manager.createExercise(1, form);
        assertArrayEquals(new int[]{9001, 9002}, exercise.getSheet().getQuestionIds());
        assertFalse(exercise.isSubmitted());
        assertSame(exercise, manager.getCachedExercise(1, exercise.getId()));

        List<Question> questions = manager.loadQuestions(1, exercise.getSheet().getQuestionIds());
        assertEquals(2, questions.size());
        UserAnswer answer = new UserAnswer(0, questions.get(0).getId(), 0);
        answer.setAnswer(new ChoiceAnswer(new int[]{1}));
        exercise.getUserAnswers().put(0, answer);

        Exercise submitted = manager.submitExercise(1, exercise);
        assertTrue(submitted.isSubmitted());
        assertEquals(9001, submitted.getUserAnswers().get(0).getQuestionId());
        assertTrue(manager.syncExercise(1, exercise.getId()).isSubmitted());
    }
}
