/*
 * Wrong-question viewer for one keypoint, built on CheckQuestionActivity. It is answer-only and
 * always open to another pass, and each page is styled by comparing the stored answer with the
 * correct answer. Submitting an answer starts a removal task for that question, and the question
 * bar's delete button does the same with local cleanup. The bar delegate, scratch host and tip
 * callback are fields that the helper classes reach into, alongside solutionSet, userAnswers and
 * viewPager.
 */
package com.vallenix.android.uni.activity.question;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.fragment.PopupTipFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.bar.QuestionBar;
import com.vallenix.android.uni.ui.bar.WrongSolutionBar;
import com.vallenix.android.uni.ui.question.QuestionPanel;
import com.vallenix.android.uni.ui.question.scratch.ScratchFragment;

import unnamed.ActiveSession;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.ReportUtils;
import unnamed.SolutionSource;

public class WrongSolutionActivity extends CheckQuestionActivity {

    /**
     * Progress dialog shown while a deletion request runs; its text comes from a string resource
     * in a separate R class.
     */
    public static class DeletingDialog extends ProgressDialogFragment {
        @Override
        protected final String getLoadingText() {
            return getString(com.easemob.helpdeskdemo.R.string.deleting);
        }
    }

    @ViewId(R.id.solution_bar)
    WrongSolutionBar solutionBar;

    @ViewId(R.id.container_tip)
    ViewGroup containerTip;
    @ViewId(R.id.container_single_fragment)
    private ViewGroup containerSingleFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // barDelegate is set by a field initializer, so it is already built when onCreate runs.
        solutionBar.setDelegate(barDelegate);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_wrong_solution;
    }

    @Override
    protected final void resetSolutionViews(boolean resetTab) {
        super.resetSolutionViews(resetTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActiveSession.getInstance().setCurrentId(-1);
    }

    @Override
    protected final QuestionPanel.PanelStyle getPanelState(int questionIndex) {
        // A page gets a solution style only when a stored answer with content exists at that
        // index.
        if (userAnswers[questionIndex] != null && userAnswers[questionIndex].getAnswer() != null) {
            QuestionWithSolution solution = null;
            // Lookup failures are printed and leave solution null, so the branch below logs and
            // falls back to the plain question style.
            try {
                solution = (QuestionWithSolution) solutionSet.getSolution(questionIndex);
            }
            catch (ApiError e) {
                e.printStackTrace();
            }
            catch (NetworkException e) {
                e.printStackTrace();
            }
            if (solution == null) {
                Logger.error(getClass().getSimpleName(), "solution is null: " + questionIndex, null);
                return QuestionPanel.PanelStyle.QUESTION;
            }
            // Right or wrong style comes from comparing the stored answer with the solution's
            // correct answer.
            return userAnswers[questionIndex].getAnswer().isCorrect(solution.getCorrectAnswer()) ? QuestionPanel.PanelStyle.SOLUTION_RIGHT
                    : QuestionPanel.PanelStyle.SOLUTION_WRONG;
        } else {
            return QuestionPanel.PanelStyle.QUESTION;
        }
    }

    @Override
    protected final void onUserAnswerChanged(int index, UserAnswer userAnswer, boolean submit) {
        super.onUserAnswerChanged(index, userAnswer, submit);
        // Only a submitted answer starts the removal task; the cast selects the execute overload
        // taking an FbActivity, passed as null.
        if (submit) {
            new WrongSolutionActivity$1(this, getCourseId(), toQuestionId(index)).execute((FbActivity) null);
        }
    }

    @Override
    protected final String getSourceTag() {
        return getKeypoint().getName() + getString(R.string.error_questions);
    }

    @Override
    protected final String getSolutionType() {
        return "wrong";
    }

    @Override
    protected final void refreshSolutions() {
        // The solution bar shows solutions only when the current page allows them.
        solutionBar.setSolutionVisible(isSolutionAllowed(viewPager.getCurrentItem()));
    }

    @Override
    protected final int getSourceType() {
        return solutionSet.getCount();
    }

    @Override
    protected final String getAgainTip() {
        return ReportUtils.getTip(this, R.string.browse_error_again_tip);
    }

    @Override
    protected final boolean canBrowseAgain() {
        return true;
    }

    @Override
    protected final boolean isAnswerOnly() {
        return true;
    }
    
    @Override
    protected final SolutionSource.Type getSourceKind() {
    	return SolutionSource.Type.ERROR;
    }

    /**
     * Constructed with this during field initialization; the delegate later reads solutionSet,
     * userAnswers, viewPager and the other fields through it.
     */
    private QuestionBar.Delegate barDelegate = new WrongSolutionActivity$2(this);

    ScratchFragment.ScratchHost scratchDelegate = new ScratchFragment.ScratchHost() {
        @Override
        public int getCanvasHeight() {
            return toQuestionId(getCurrentPosition());
        }

        @Override
        public int getCanvasWidth() {
            return -1;
        }

        @Override
        public boolean shouldFinish() {
            // Removes the scratch pad found by the tag it was added under, sliding it out, and
            // reports true.
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.setCustomAnimations(0, R.anim.view_out_top_down, 0, 0);
            tr.remove(getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()));
            tr.commit();
            return true;
        }

        @Override
        public void onAttached() {
            Logger.setupContainer(containerSingleFragment, 1);
        }
    };

    PopupTipFragment.PopupTipCallback popupDelegate = new PopupTipFragment.PopupTipCallback() {
        @Override
        public boolean canGoBack() {
            // Fades out the tip fragment found by the same tag the bar delegate used when adding
            // it.
            DensityUtils.removeFragment(PopupTipFragment.class.getSimpleName(), R.anim.view_out_alpha);
            return true;
        }

        @Override
        public void onTipAttached() {
            Logger.setupContainer(containerTip, 3);
        }
    };
}
