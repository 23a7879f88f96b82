/*
 * Checks answers for one keypoint's questions: it stores each page's answer and the distinct ids
 * answered correctly. It keeps the browse-again button while fewer distinct questions are correct
 * than there are pages. The ids come from the keypoint itself, and the answer array is sized in
 * getQuestionFlags when the ids are restored.
 */
package com.vallenix.android.uni.activity.question;

import android.os.Bundle;

import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.ArrayList;

import unnamed.ApiError;
import unnamed.NetworkException;
import unnamed.QuestionStore;
import unnamed.SolutionSource;

public abstract class CheckQuestionActivity extends BrowseSolutionActivity {
    protected UserAnswer[] userAnswers;
    protected ArrayList<String> answeredIds = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int[] getQuestionFlags() {
        int[] ids = keypoint.getQuestionIds();
        // A new array sized to the id count is made on each restore, so earlier answers are
        // discarded.
        userAnswers = new UserAnswer[ids.length];
        return ids;
    }

    @Override
    protected final QKeypoint findKeypoint(int kpId) {
        return QuestionStore.getInstance().getKeypoint(getCourseId(), getSourceKind(), kpId);
    }

    @Override
    protected final int[] loadQuestionIds() throws NetworkException, ApiError {
        return keypoint.getQuestionIds();
    }

    @Override
    protected final UserAnswer getUserAnswer(int index) {
        final int arrayIndex = mapArrayIndex(index);
        // Returns null when there is no array yet or the mapped index is past its end.
        return userAnswers == null || arrayIndex >= userAnswers.length ? null : userAnswers[arrayIndex];
    }

    @Override
    protected final boolean isDefaultMarked() {
        return true;
    }

    @Override
    protected final boolean isAnswerRequired(int position) {
        // A page still needs an answer while nothing is stored for it.
        return userAnswers[position] == null;
    }

    @Override
    protected void onUserAnswerChanged(int pageIndex, UserAnswer userAnswer, boolean correct) {
        userAnswers[pageIndex] = userAnswer;
        if (correct) {
            // A page answered correctly more than once adds its id only once.
            String questionId = toQuestionId(pageIndex) + "";
            if (!answeredIds.contains(questionId)) {
                answeredIds.add(questionId);
            }
        }
        // Runs after storing the answer so that answering the last page rebinds the panel with the
        // new count.
        updateTouchMode(pageIndex);
    }

    protected abstract SolutionSource.Type getSourceKind();

    @Override
    protected final boolean hasMoreQuestions() {
        // With 10 questions and 7 distinct correct ids this is true; it turns false once all 10
        // are correct.
        return solutionSet.getCount() > answeredIds.size();
    }
}
