/*
 * Shows read-only solution pages for one keypoint, with a right-side sliding panel that appears at
 * the last page to offer browsing again or to show an empty tip. The keypoint is parsed from the
 * "keypoint" intent extra in restoreQuestionIds, and subclasses supply the question ids through
 * getQuestionFlags along with the solution type, the tips and whether browsing again relaunches
 * the screen. The reading position is stored per course, solution type and keypoint id on pause
 * and restored in setupPager. Pressing continue in the panel either relaunches this activity with
 * a fresh keypoint or rewinds the pager to page zero.
 */
package com.vallenix.android.uni.activity.question;

import android.os.Bundle;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.fragment.dialog.PageSeekDialogFragment;
import com.vallenix.android.uni.fragment.dialog.QuestionMoreDialogFragment;
import com.vallenix.android.uni.ui.question.SolutionSlidingView;
import com.slidingmenu.lib.SlidingMenu;

import unnamed.JsonParser;
import unnamed.LectureRouter;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.ProgressStore;
import unnamed.SolutionCache;
import unnamed.UbbSelectorPair;

public abstract class BrowseSolutionActivity extends BaseSolutionActivity {
    /**
     * Set when a rebuild starts so that the next onPause stores position 0 instead of the current
     * page; cleared after every save.
     */
    private boolean answerChanged;
    private ProgressStore progressStore = ProgressStore.getInstance();
    /**
     * Whether continue rebuilds or only rewinds is decided by the subclass through canBrowseAgain.
     */
    private SolutionSlidingView.ContinueListener slidingListener = new SolutionSlidingView.ContinueListener() {
        @Override
        public void onContinue() {
            resetSolutionViews(canBrowseAgain());
        }
    };

    protected SolutionSlidingView solutionView;
    private SlidingMenu slidingMenu;
    protected QKeypoint keypoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        solutionView = new SolutionSlidingView(this);
        slidingMenu = new SlidingMenu(this);
        // Dragging starts disabled; updateTouchMode turns it on only when the last page is shown.
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.6f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(solutionView);
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                // The selector pair is enabled only while the panel is open.
                UbbSelectorPair.of(BrowseSolutionActivity.this).setEnabled(true);
            }
        });
        slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                UbbSelectorPair.of(BrowseSolutionActivity.this).setEnabled(false);
                // Closing the panel also drops cached solution data.
                SolutionCache.getInstance().clear();
            }
        });
    }

    @Override
    protected final void showSolution(int pageIndex) {
        super.showSolution(pageIndex);
        // Every page change re-checks whether the panel may be dragged open.
        updateTouchMode(pageIndex);
    }

    /**
     * True only on the final page of a pager with at least two pages: with 5 pages, index 4 is
     * true, while a single page at index 0 is false, so a one-question set never gets the panel.
     */
    protected boolean isLastItem(int pageIndex) {
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter != null && pageIndex == adapter.getCount() - 1 && adapter.getCount() > 1;
    }

    // The sliding menu can only be dragged open on the last page.
    protected final void updateTouchMode(int pageIndex) {
        if (!isLastItem(pageIndex)) {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        } else {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
            // The panel is rebound each time the last page is reached so its tip and button match
            // the current state.
            showSlidingSolution();
        }
    }

    protected final void showSlidingSolution() {
        SolutionSlidingView.setContinueListener(solutionView, slidingListener);
        // With more questions the button offers browsing again; otherwise it is hidden and the
        // empty tip is shown.
        if (hasMoreQuestions()) {
            solutionView.bind(getAgainTip(), SolutionSlidingView.ButtonState.BROWSE_AGAIN, getIntent()
                    .getIntExtra("from", 0));
        } else {
            solutionView.bind(getEmptyTip(), SolutionSlidingView.ButtonState.HIDDEN, getIntent().getIntExtra("from", 0));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // After a rebuild the next visit starts from the first page.
        final int position = answerChanged ? 0 : getCurrentPosition();
        // keypoint must already be parsed by restoreQuestionIds before the first pause.
        progressStore.save(getCourseId(), getSolutionType(), keypoint.getId(), position);

        answerChanged = false;
    }

    @Override
    protected final void setupPager() {
        super.setupPager();

        final int savedPosition = getSavedPosition();
        // A stored value outside 0..length-1 is ignored and the pager stays where the base setup
        // left it.
        if (savedPosition >= 0 && savedPosition < getQuestionIds3().length) {
            viewPager.setCurrentItem(getSavedPosition());
        }
    }

    private int getSavedPosition() {
        return progressStore.get(getCourseId(), getSolutionType(), keypoint.getId());
    }

    protected final QKeypoint getKeypoint() {
        return keypoint;
    }

    protected final void showMoreDialog(int questionIndex) {
        // The question id comes from the pager's current position, while questionIndex is passed
        // through unchanged.
        final int questionId = toQuestionId(getCurrentPosition());

        UbbSelectorPair.of(this).setEnabled(true);

        final Bundle bundle = QuestionMoreDialogFragment.createArguments(getCourseId(), questionId, questionIndex);
        dialogs.show(QuestionMoreDialogFragment.class, bundle);
    }

    protected final void showPageSeekDialog(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter there is no page count, so no dialog is shown.
        if (adapter == null) {
            return;
        }

        final Bundle args = PageSeekDialogFragment.createArguments(adapter.getCount(), getCurrentPosition(), position);
        PageSeekDialogFragment dialog = dialogs.show(PageSeekDialogFragment.class, args);
        dialog.listener = new PageSeekDialogFragment.OnPageSeekListener() {
            @Override
            public void onPageChanged(int position) {
                // The page picked in the dialog is applied straight to the pager.
                viewPager.setCurrentItem(position);
            }
        };
    }

    @Override
    protected final int[] restoreQuestionIds(Bundle savedInstanceState) {
        // The keypoint is parsed here so that getQuestionFlags can use it; savedInstanceState is
        // not read.
        keypoint = JsonParser.parse(getIntent().getStringExtra("keypoint"), QKeypoint.class);
        return getQuestionFlags();
    }

    protected abstract int[] getQuestionFlags();

    @Override
    protected final boolean isAnswerEditable() {
        return false;
    }

    protected void resetSolutionViews(boolean rebuild) {
        // The panel slides shut first, whichever path follows.
        slidingMenu.showContent(true);

        if (questionFlags != null) {
            questionFlags.clear();
            questionFlags = null;
        }

        // A rebuild looks up a fresh keypoint by id, keeps the current one if none is found,
        // relaunches the same concrete class with it as JSON and finishes this one; answerChanged
        // makes onPause store page 0. Otherwise the pager only rewinds to the first page.
        if (rebuild) {
            answerChanged = true;
            QKeypoint newKeypoint = findKeypoint(keypoint.getId());
            if (newKeypoint == null) {
                newKeypoint = keypoint;
            }

            final String json = JsonParser.toJson(newKeypoint);
            LectureRouter.route(this, getClass(), getCourseId(), json, getIntent().getIntExtra("from", -1));
            finish();
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    protected abstract String getSolutionType();

    protected abstract String getAgainTip();

    protected abstract boolean canBrowseAgain();

    protected abstract boolean hasMoreQuestions();

    protected abstract QKeypoint findKeypoint(int kpId);
}
