/*
 * Contract for a source of exercise data: one exercise, its question ids, and per-id solution,
 * user answer and attribute lookups.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.question.common.data.Solution;

import java.util.List;

public interface ExerciseDataProvider {
    /**
     * Being a MutableLiveData, the returned value can be both observed and set by callers.
     */
    MutableLiveData<Integer> getCounts();
    List<Long> getQuestionIds();
    Solution getSolution(long l);
    UserAnswer getUserAnswer(long l);
    Exercise getExercise();

    Object getAttribute(long l);
}
