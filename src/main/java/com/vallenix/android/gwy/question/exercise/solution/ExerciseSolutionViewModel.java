package com.vallenix.android.gwy.question.exercise.solution;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.question.common.data.Solution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The solutions of an exercise's questions, as its solution pages show them: the question ids in
 * page order, the exercise, the solutions loaded by id, one live value a question for the page
 * that shows it, and the load state (1 loaded, 2 failed). A subclass loads them.
 */
public class ExerciseSolutionViewModel extends ViewModel {

    public final List<Long> questionIds = new ArrayList<>();
    public Exercise exercise;
    public final Map<Long, Solution> solutionsById = new HashMap<>();
    public final Map<Long, MutableLiveData<Solution>> solutionLiveDataMap = new HashMap<>();
    public final MutableLiveData<Integer> loadState = new MutableLiveData<>();

    /** The live solution of the question; it holds the solution at once when it is loaded already. */
    public MutableLiveData<Solution> getSolutionLiveData(long questionId) {
        MutableLiveData<Solution> liveData = solutionLiveDataMap.get(questionId);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            solutionLiveDataMap.put(questionId, liveData);
            if (solutionsById.containsKey(questionId)) {
                liveData.setValue(solutionsById.get(questionId));
            }
        }
        return liveData;
    }

    /** Whether the question is one of the exercise's own sheet. */
    public boolean isInSheet(long questionId) {
        if (exercise == null || exercise.sheet == null || exercise.sheet.questionIds == null) {
            return false;
        }
        for (int id : exercise.sheet.questionIds) {
            if (id == questionId) {
                return true;
            }
        }
        return false;
    }
}
