/*
 * Shows solutions for one keypoint's question group and pairs each question with the user's stored
 * answer. loadQuestionIds takes the ids from the keypoint and fills userAnswers, and getUserAnswer
 * serves those answers by mapped position.
 */
package com.vallenix.android.uni.activity.question;

import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.List;

import unnamed.ApiError;
import unnamed.NetworkException;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.QuestionManager;
import unnamed.QuestionManager$9;
import unnamed.SolutionSource;

/**
 * 浏览答案题组解析基类。
 */
public abstract class BrowseAnswerSolutionActivity extends BrowseSolutionActivity {

    /**
     * Answers parallel to the keypoint's ids, indexed through mapArrayIndex; refreshed by
     * loadQuestionIds and getQuestionFlags.
     */
    private UserAnswer[] userAnswers;

    @Override
    protected final QKeypoint findKeypoint(int courseId) {
        // 查看指定提分点
        return QuestionManager.getInstance().getKeypoint(getCourseId(), getSavedPosition(), courseId);
    }

    @Override
    protected final int[] loadQuestionIds() throws NetworkException,
            ApiError {
        int[] questionIds = keypoint.getQuestionIds();
        // Answers stored on the device load first; if the QuestionManager$9 call below throws,
        // those stay, otherwise the returned list replaces them.
        userAnswers = loadUserAnswers(questionIds);
        try {
            QuestionManager manager = QuestionManager.getInstance();
            int courseId = getCourseId();
            userAnswers = (UserAnswer[]) ((List) new QuestionManager$9(manager,
                    courseId, questionIds, courseId)
                    .execute(null, false)).toArray(new UserAnswer[0]);
        } catch (Exception e) {
        }
        return questionIds;
    }

    protected abstract SolutionSource.Type getSavedPosition();

    @Override
    protected final int[] getQuestionFlags() {
        // Returns the ids only when every stored answer is non-null, otherwise null; an empty
        // answer array passes.
        int[] questionIds = keypoint.getQuestionIds();
        userAnswers = loadUserAnswers(questionIds);
        for (UserAnswer u : userAnswers) {
            if (u == null) {
                return null;
            }
        }
        return questionIds;
    }

    @Override
    protected final UserAnswer getUserAnswer(int position) {
        // Gives null when answers are not loaded yet or the mapped index is past the end of the
        // array.
        int arrayIndex = mapArrayIndex(position);
        return userAnswers == null || arrayIndex >= userAnswers.length ? null
                : userAnswers[arrayIndex];
    }

    private UserAnswer[] loadUserAnswers(int[] questionIds) {
        return QuestionManager.getInstance().getUserAnswers(getCourseId(), questionIds);
    }

    @Override
    protected final boolean isLastItem(int position) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // True only for the adapter's last page, and false before an adapter is set.
        return pagerAdapter != null && position == pagerAdapter.getCount() - 1;
    }

}
