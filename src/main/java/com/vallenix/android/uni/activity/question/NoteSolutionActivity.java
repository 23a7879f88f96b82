/*
 * Shows the user's noted questions page by page in solution style, with a bar whose delegate
 * handles back, more, page seek and favorite toggles. The favorite star follows the current page
 * through refreshSolutions. A favorite toggle and an "update.note" intent both call
 * refreshIfNeeded, which redraws the sliding solution only when the last page is showing and a
 * solution view exists.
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

public class NoteSolutionActivity extends BrowseAnswerSolutionActivity {
    @ViewId(R.id.solution_bar)
    private CollectSolutionBar solutionBar;
    /**
     * Only back, more, page seek and favorite do anything; scratch, feedback, note and share are
     * left empty on this page.
     */
    private QuestionBar.Delegate solutionBarListener = new QuestionBar.Delegate() {
        @Override
        public final void onBack() {
            NoteSolutionActivity.this.onBackPressed();
        }

        @Override
        public final void onScratch() {
        }

        @Override
        public final void onFeedback() {
        }

        @Override
        public final void onNote() {
        }

        @Override
        public final void onShare() {
        }

        @Override
        public final void onMore(int i) {
            NoteSolutionActivity.this.showMoreDialog(i);
        }

        @Override
        public final void onPageSeek(int i) {
            NoteSolutionActivity.this.showPageSeekDialog(i);
        }

        @Override
        public final void onFavoriteToggled(boolean z) {
            // The bar is updated first so the star responds at once, then the favorite is stored,
            // then the last page may be redrawn.
            NoteSolutionActivity.this.solutionBar.setFavoriteState(z);
            NoteSolutionActivity.this.setFavorite(z);
            NoteSolutionActivity.this.refreshIfNeeded();
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_collect_note_solution;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.solutionBar.setDelegate(this.solutionBarListener);
    }

    @Override
    protected final String getSourceTag() {
        return getKeypoint().getName();
    }

    @Override
    protected final int getSourceType() {
        return solutionSet.getCount();
    }

    @Override
    protected final boolean isDataCached() {
        return true;
    }

    @Override
    protected final boolean isDefaultMarked() {
        return false;
    }

    @Override
    protected final String getAgainTip() {
        return ReportUtils.getString(this, R.string.browse_note_again_tip);
    }

    @Override
    protected final boolean canBrowseAgain() {
        return true;
    }

    @Override
    protected final void refreshSolutions() {
        this.solutionBar.setFavoriteState(isSolutionAllowed(this.viewPager.getCurrentItem()));
    }

    @Override
    protected final QuestionPanel.PanelStyle getPanelState(int i) {
        return QuestionPanel.PanelStyle.SOLUTION;
    }

    @Override
    protected final String getSolutionType() {
        return "note";
    }

    @Override
    protected final boolean isAnswerOnly() {
        return true;
    }

    /**
     * True as soon as any question index has a note saved for this course; the scan stops at the
     * first hit, so with notes only at index 3 of five it checks indexes 0 to 3. An empty id array
     * gives false.
     */
    @Override
    protected final boolean hasMoreQuestions() {
        boolean z = false;
        for (int i = 0; i < getQuestionIds3().length; i++) {
            if (getPreferences().getNote(getCourseId(), toQuestionId(i)) != null) {
                z = true;
                break;
            }
        }
        return z;
    }

    @Override
    protected final SolutionSource.Type getSavedPosition() {
        return SolutionSource.Type.NOTES;
    }

    @Override
    protected final String getEmptyTip() {
        return getString(R.string.tip_no_more_note_questions);
    }

    @Override
    protected final void resetSolutionViews(boolean z) {
        super.resetSolutionViews(z);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A note change is applied before the base class handles the same intent.
        if (intent.getAction().equals("update.note")) {
            refreshIfNeeded();
        }
        super.handleIntent(intent);
    }

    private void refreshIfNeeded() {
        // Both the last-page check and a non-null solution view are needed; on any other page
        // nothing is redrawn.
        if (isLastItem(getCurrentPosition()) && this.solutionView != null) {
            showSlidingSolution();
        }
    }
}
