/*
 * Shows the question picked from a search result together with its solution, with answers locked.
 * restoreQuestionIds reads the result from the intent's "search_result" JSON. loadQuestionIds
 * turns it into the pager's ids (the whole material set for a material question, otherwise just
 * the one question) and records which page to open, and setupPager jumps to that page. The first
 * time a material question is shown, an image tip is laid over the page in place of the usual
 * onQuestionShown handling.
 */
package com.vallenix.android.uni.activity.question;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.list.SearchResult;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.fragment.PopupImageTipFragment;
import com.vallenix.android.uni.fragment.PopupTipFragment;
import com.vallenix.android.uni.ui.bar.QuestionBar;
import com.vallenix.android.uni.ui.bar.SearchSolutionBar;
import com.vallenix.android.uni.ui.question.QuestionPanel;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ApiError;
import unnamed.DiskCache;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.MaterialQuestionsApi;
import unnamed.NetworkException;
import unnamed.TipStore;

public class SearchSolutionActivity extends BaseSolutionActivity {
    private SearchResult searchResult;
    private int questionIndex = 0;
    @ViewId(R.id.solution_bar)
    private SearchSolutionBar solutionBar;
    /**
     * Only back and favorite act here; the other bar actions are empty.
     */
    private QuestionBar.Delegate solutionBarListener = new QuestionBar.Delegate() {
        @Override
        public final void onBack() {
            SearchSolutionActivity.this.onBackPressed();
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
        }

        @Override
        public final void onPageSeek(int i) {
        }

        @Override
        public final void onFavoriteToggled(boolean z) {
            SearchSolutionActivity.this.solutionBar.setFavoriteState(z);
            SearchSolutionActivity.this.setFavorite(z);
        }
    };

    @Override
    protected final boolean isAnswerEditable() {
        return true;
    }

    @Override
    protected final void setupPager() {
        super.setupPager();
        this.viewPager.setCurrentItem(this.questionIndex);
    }

    @Override
    protected final void onQuestionShown(int i) {
        // The base handling runs unless this is a material question whose tip has not been shown
        // yet; in that case only the tip is shown and the shown flag is stored, so later pages go
        // through the base path.
        if (!this.searchResult.isMaterialQuestion() || TipStore.getInstance().isMaterialTipShown()) {
            super.onQuestionShown(i);
            return;
        }
        PopupImageTipFragment fragment = PopupImageTipFragment.newInstance(R.drawable.tip_material_question);
        // Create the tip container on demand
        if (findViewById(R.id.container_tip) == null) {
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.container_root);
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setId(R.id.container_tip);
            viewGroup.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
        }
        this.tipListener.bind(fragment);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.container_tip, fragment, PopupTipFragment.class.getSimpleName());
        beginTransaction.commitAllowingStateLoss();
        TipStore.getInstance().setMaterialTipShown();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.solutionBar.setDelegate(this.solutionBarListener);
    }

    @Override
    protected final int[] restoreQuestionIds(Bundle bundle) {
        // The parsed result is kept in searchResult for loadQuestionIds and null is returned; a
        // parse failure finishes the page, and searchResult then stays null.
        String stringExtra = getIntent().getStringExtra("search_result");
        try {
            this.searchResult = JsonParser.fromJson(stringExtra, SearchResult.class);
            return null;
        } catch (Exception e) {
            finish();
            return null;
        }
    }

    @Override
    protected final int[] loadQuestionIds() throws NetworkException, ApiError {
        int[] ids;
        if (this.searchResult.isMaterialQuestion()) {
            // A material question loads every question of its material synchronously, checks the
            // course, and caches the questions with solutions on disk under the current user and
            // course.
            List list = (List) new MaterialQuestionsApi(this.searchResult.getCourseId(), this.searchResult.getMaterialId()) {
            }.syncCall(this, false);
            int userId = AccountManager.getInstance().getUserId();
            checkCourse();
            DiskCache.getInstance().solutions.set(userId, getCourseId(), (QuestionWithSolution[]) list.toArray(new QuestionWithSolution[list.size()]));
            int[] materialIds = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                materialIds[i] = ((QuestionWithSolution) list.get(i)).getId();
                // questionIndex becomes the position of the searched id; for ids 31, 47 and 52
                // with a search for 47 it is 1, and it stays 0 when the id is not in the list.
                if (materialIds[i] == this.searchResult.getQuestionId()) {
                    this.questionIndex = i;
                }
            }
            ids = materialIds;
        } else {
            // Any other result shows just its own question, so questionIndex stays 0.
            ids = new int[]{this.searchResult.getQuestionId()};
        }
        return ids;
    }

    /**
     * The questions found are kept under this page's course, so the search result must be of
     * that course.
     */
    private void checkCourse() {
        // Checked before the disk cache write, so a mismatch throws before anything is stored.
        if (this.searchResult.getCourseId() != getCourseId()) {
            throw new IllegalStateException("search result of course " + this.searchResult.getCourseId()
                    + " opened in course " + getCourseId());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_search_solution;
    }

    @Override
    protected final QuestionPanel.PanelStyle getPanelState(int i) {
        return QuestionPanel.PanelStyle.SOLUTION;
    }

    @Override
    protected final void refreshSolutions() {
        this.solutionBar.setFavoriteState(isSolutionAllowed(this.viewPager.getCurrentItem()));
    }

    @Override
    protected final String getSourceTag() {
        try {
            // Reads the source of the question on the current page; a network or API failure is
            // logged and gives null.
            return ((QuestionWithSolution) this.solutionSet.getItem(this.viewPager.getCurrentItem())).getSource();
        } catch (NetworkException e) {
            Logger.logError(this, e);
            return null;
        } catch (ApiError e2) {
            Logger.logError(this, e2);
            return null;
        }
    }

    @Override
    protected final int getSourceType() {
        // The source type here is the number of question ids in the pager.
        return getQuestionIds3().length;
    }

    @Override
    protected final boolean isDefaultMarked() {
        return false;
    }

    @Override
    protected final boolean isAnswerOnly() {
        return false;
    }

    /**
     * Answers cannot be changed, and no user answer is supplied for any page.
     */
    @Override
    protected final boolean isAnswerLocked() {
        return true;
    }

    @Override
    protected final UserAnswer getUserAnswer(int i) {
        return null;
    }
}
