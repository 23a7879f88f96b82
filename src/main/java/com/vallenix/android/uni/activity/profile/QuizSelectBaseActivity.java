/*
 * Shared flow of a quiz-selection screen. onCreate reads the goto.home and back.able extras, sets
 * up the title bar and the finish button, then calls the subclass hooks loadQuizList and
 * initContentView in that order. Finish either warns when nothing is selected or sends the chosen
 * quiz to the server. After success the user's quiz is saved locally, the quiz cache is cleared,
 * an update.quiz event is sent, RESULT_OK is set, and the screen either opens home or finishes.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.NoBackActivity;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.data.profile.Quiz;
import com.vallenix.android.uni.fragment.dialog.ConfirmDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

import unnamed.AccountManager;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.HomeNavigator;
import unnamed.Logger;
import unnamed.QuizCache;
import unnamed.UpdateQuizTask;

public abstract class QuizSelectBaseActivity extends NoBackActivity {

    public static class QuizSelectWarningDialog extends ConfirmDialogFragment {
        @Override
        protected String getMessage() {
            return getString(R.string.tip_quiz_select_warning);
        }
    }

    public static class LoadingQuizDialog extends ProgressDialogFragment {

    }

    public static class UpdatingQuizDialog extends ProgressDialogFragment {
        @Override
        protected String getMessage() {
            return getString(R.string.tip_user_info_saving);
        }
    }

    @ViewId(R.id.title_bar)
    private BackAndFinishBar titleBar;

    @ViewId(R.id.checked_left)
    private View checkedTextBack;

    @ViewId(R.id.checked_right)
    private View checkedTextOk;

    @ViewId(R.id.quiz_select_content)
    protected ViewGroup contentContainer;

    private boolean gotoHome;
    private boolean backAble;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras default to false: no back text, and finish instead of going home after an
        // update.
        gotoHome = getIntent().getBooleanExtra("goto.home", false);
        backAble = getIntent().getBooleanExtra("back.able", false);

        titleBar.setTitle(getString(R.string.title_select_quiz));
        titleBar.setRightText(getResources().getString(R.string.finish));
        if (!backAble) {
            checkedTextBack.setVisibility(View.GONE);
        }

        checkedTextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSelectedQuiz() == null) {
                    dialogHelper.show(QuizSelectWarningDialog.class, null);
                } else {
                    updateQuiz(getSelectedQuiz());
                }
            }
        });

        // Loading starts before initContentView builds the list, so a subclass must not touch its
        // content views inside loadQuizList itself.
        loadQuizList(savedInstanceState);

        initContentView();
    }

    protected abstract void initContentView();

    protected abstract Quiz getSelectedQuiz();

    protected abstract void selectCurrentQuiz();

    protected abstract void loadQuizList(Bundle savedInstanceState);

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_activity_quiz_select;
    }

    /**
     * Returns true exactly when back.able was false or absent.
     */
    @Override
    public boolean canGoBack() {
        return !backAble;
    }

    /**
     * Shows the saving dialog, then updates the quiz on the server. Error code 400 is handled here
     * with a switching toast and a reselect of the user's current quiz; other errors are logged
     * with a failure toast. onFinally dismisses the saving dialog.
     */
    protected void updateQuiz(final Quiz quiz) {
        dialogHelper.show(UpdatingQuizDialog.class, null);

        new UpdateQuizTask(quiz.getId()) {
            @Override
            protected boolean handleErrorCode(ApiException rootException) {
                if (rootException.code == 400) {
                    DensityUtils.showToast(R.string.quiz_switching);
                    selectCurrentQuiz();
                    return true;
                }
                return false;
            }

            @Override
            protected void onSuccess(Void data) {
                onQuizUpdated(quiz);
            }

            @Override
            protected void onError(ApiError error) {
                Logger.handleError(this, error);
                DensityUtils.showToast(R.string.update_quiz_failed);
            }

            @Override
            protected void onFinally() {
                dialogHelper.dismiss(QuizSelectBaseActivity.UpdatingQuizDialog.class);
            }
        }.execute(this);
    }

    /**
     * Saves the user with the new quiz before clearing the quiz cache and sending update.quiz, so
     * anything reacting reads the new quiz. RESULT_OK lets the screen that started this one act on
     * the change.
     */
    protected void onQuizUpdated(Quiz quiz) {
        final User user = AccountManager.getInstance().getUser();
        user.setQuiz(quiz);
        AccountManager.getInstance().saveUser(user);
        QuizCache.getInstance().clearCache();

        dialogHelper.sendEvent("update.quiz", null);
        setResult(RESULT_OK);

        if (gotoHome) {
            HomeNavigator.openHome(this);
        } else {
            finish();
        }
    }

}
