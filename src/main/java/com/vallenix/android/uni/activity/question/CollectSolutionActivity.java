/*
 * Browses a keypoint's collected (favorited) questions as solutions. The top bar handles back,
 * page seek, the favorite toggle and the more menu, and its other actions do nothing. Toggling the
 * favorite, or receiving an "update.collect" intent, rebinds the sliding panel when the last page
 * is shown. Continue always takes the relaunch path, and the panel offers it while any page is
 * still allowed.
 */
package com.vallenix.android.uni.activity.question;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.bar.CollectSolutionBar;
import com.vallenix.android.uni.ui.bar.QuestionBar;
import com.vallenix.android.uni.ui.question.QuestionPanel;

import unnamed.ReportUtils;
import unnamed.SolutionSource;

public class CollectSolutionActivity extends BrowseAnswerSolutionActivity {

    @ViewId(R.id.solution_bar)
    private CollectSolutionBar solutionBar;
    /**
     * The answer card, scratch, timer and submit actions are left empty on this screen.
     */
    private QuestionBar.Delegate barDelegate = new QuestionBar.Delegate() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onAnswerCardClick() {

        }

        @Override
        public void onScratchClick() {

        }

        @Override
        public void onTimerClick() {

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
            // The bar, the stored favorite and then the panel are updated in that order, so the
            // panel is rebound after the change.
            solutionBar.setFavoriteChecked(favor);
            setFavorite(favor);
            refreshSlidingView();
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
        return R.layout.activity_collect_note_solution;
    }

    @Override
    protected final QuestionPanel.PanelStyle getPanelState(int pageIndex) {
        return QuestionPanel.PanelStyle.SOLUTION;
    }

    @Override
    protected final String getSourceTag() {
        // The tag is the keypoint name followed by the collect string.
        return getKeypoint().getName() + getString(R.string.collect);
    }

    @Override
    protected final String getSolutionType() {
        return "collect";
    }

    @Override
    protected final void refreshSolutions() {
        // The favorite checkbox mirrors isSolutionAllowed for the page now shown.
        solutionBar.setFavoriteChecked(isSolutionAllowed(viewPager.getCurrentItem()));
    }

    @Override
    protected final int getSourceType() {
        return solutionSet.getCount();
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only the "update.collect" action rebinds the panel, and every intent is still passed on
        // to the superclass.
        if (intent.getAction().equals("update.collect")) {
            refreshSlidingView();
        }
        super.handleIntent(intent);
    }

    private void refreshSlidingView() {
        final int currentPosition = getCurrentPosition();
        // The panel is rebound only when the current page is the last one and the panel view
        // exists.
        if (isLastItem(currentPosition) && solutionView != null) {
            showSlidingSolution();
        }
    }

    @Override
    protected final boolean isDefaultMarked() {
        return true;
    }

    @Override
    protected final boolean isDataCached() {
        return true;
    }

    @Override
    protected final String getAgainTip() {
        return ReportUtils.getString(this, R.string.browse_collect_again_tip);
    }

    @Override
    protected final boolean canBrowseAgain() {
        // True, so continue always relaunches with a freshly looked-up keypoint instead of
        // rewinding.
        return true;
    }

    @Override
    protected final boolean isAnswerOnly() {
        return true;
    }

    @Override
    protected final boolean hasMoreQuestions() {
        // Stops at the first allowed page; if no page is allowed, including an empty id list, the
        // result is false and the panel shows the empty tip.
        boolean hasMore = false;
        for (int i = 0; i < getQuestionIds3().length; i++) {
            if (isSolutionAllowed(i)) {
                hasMore = true;
                break;
            }
        }
        return hasMore;
    }

    @Override
    protected final SolutionSource.Type getSavedPosition() {
        return SolutionSource.Type.COLLECT;
    }

    @Override
    protected final void resetSolutionViews(boolean rebuild) {
        super.resetSolutionViews(rebuild);
    }

    @Override
    protected final String getEmptyTip() {
        return getString(R.string.tip_no_more_collect_questions);
    }
}
