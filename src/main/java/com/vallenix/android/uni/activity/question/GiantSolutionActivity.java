/*
 * Browses solutions for a keypoint's giant question set. It takes the ids from the QuestionStore
 * cache and fetches them only on a miss. No user answers are kept and hasMoreQuestions is always
 * true, so the panel always shows the browse-again button. Because canBrowseAgain is false,
 * continue only rewinds to the first page and never relaunches the activity.
 */
package com.vallenix.android.uni.activity.question;

import android.os.Bundle;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.ui.bar.CollectSolutionBar;
import com.vallenix.android.uni.ui.bar.QuestionBar;
import com.vallenix.android.uni.ui.question.QuestionPanel;

import unnamed.ApiError;
import unnamed.NetworkException;
import unnamed.QuestionStore;
import unnamed.ReportUtils;

public class GiantSolutionActivity extends BrowseSolutionActivity {

    @ViewId(R.id.solution_bar)
    private CollectSolutionBar solutionBar;
    /**
     * Only back, page seek, favorite and more do anything here; the other actions are empty.
     */
    private QuestionBar.Delegate barDelegate = new QuestionBar.Delegate() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onTimerClick() {

        }

        @Override
        public void onScratchClick() {

        }

        @Override
        public void onAnswerCardClick() {

        }

        @Override
        public void onPageClick(int questionIndex) {
            showPageSeekDialog(questionIndex);
        }

        @Override
        public void onSubmitClick() {

        }

        @Override
        public void onFavoriteChanged(boolean favor) {
            solutionBar.setFavoriteChecked(favor);
            // Unlike the collect screen, toggling the favorite does not rebind the sliding panel.
            setFavorite(favor);
        }

        @Override
        public void onMoreClick(int questionIndex) {
            showMoreDialog(questionIndex);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        solutionBar.setDelegate(barDelegate);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_giant_solution;
    }

    @Override
    protected final QuestionPanel.PanelStyle getPanelState(int pageIndex) {
        return QuestionPanel.PanelStyle.SOLUTION;
    }

    @Override
    protected final String getSolutionType() {
        return "giant";
    }

    @Override
    protected final String getSourceTag() {
        // The title is the formatted string with the keypoint name filled in.
        return getString(R.string.giant_solution_title, getKeypoint().getName());
    }

    @Override
    public final int getSourceType() {
        return solutionSet.getCount();
    }


    @Override
    protected final boolean isDefaultMarked() {
        return true;
    }

    @Override
    protected final String getAgainTip() {
        return ReportUtils.getString(this, R.string.browse_giant_again_tip);
    }

    @Override
    protected final boolean canBrowseAgain() {
        // False, so the panel's continue button rewinds the pager to page 0 rather than
        // relaunching.
        return false;
    }

    @Override
    protected final boolean isAnswerOnly() {
        return false;
    }

    @Override
    protected final void refreshSolutions() {
        solutionBar.setFavoriteChecked(isSolutionAllowed(viewPager.getCurrentItem()));
    }

    @Override
    protected final UserAnswer getUserAnswer(int pageIndex) {
        // This screen has no answers, so every page gets null.
        return null;
    }

    @Override
    protected final boolean hasMoreQuestions() {
        return true;
    }

    @Override
    protected final QKeypoint findKeypoint(int kpId) {
        // Returns null; findKeypoint is used only on the rebuild path, and canBrowseAgain being
        // false keeps continue off that path.
        return null;
    }

    @Override
    protected final int[] loadQuestionIds() throws NetworkException, ApiError {
        QuestionStore store = QuestionStore.getInstance();
        final int courseId = getCourseId();
        final int sessionId = getKeypoint().getId();
        // The cache is tried first and a network fetch runs only on a miss; NetworkException and
        // ApiError pass through to the caller.
        int[] ids = store.getCachedIds(courseId, sessionId);
        if (ids == null) {
            ids = store.fetchIds(courseId, sessionId);
        }
        return ids;
    }

    @Override
    protected final int[] getQuestionFlags() {
        // Reads only the cache, with no fetch fallback, unlike loadQuestionIds.
        return QuestionStore.getInstance().getCachedIds(getCourseId(), getKeypoint().getId());
    }

    @Override
    protected final void resetSolutionViews(boolean rebuild) {
        super.resetSolutionViews(rebuild);
    }
}
