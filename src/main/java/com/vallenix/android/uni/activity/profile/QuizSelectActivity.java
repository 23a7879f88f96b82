/*
 * Fills the base quiz-selection screen with a single-choice list of quizzes. A loader fetches the
 * list, reloading user info first when the user has no quiz, keeps it in a field and preselects
 * the cached quiz. The base class calls loadQuizList before initContentView, and it reads
 * getSelectedQuiz for its finish button and selectCurrentQuiz after a rejected update.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.data.profile.Quiz;
import com.vallenix.android.uni.ui.SingleChoiceListView;
import com.vallenix.android.uni.ui.adapter.ProfileSelectItem;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ExerciseReportLoaderTask;
import unnamed.ItemAdapter;
import unnamed.LoaderConfig;
import unnamed.QuizListApi;
import unnamed.SelectableItem;
import unnamed.UserInfoApi;

/**
 * 选择 quiz
 */
public class QuizSelectActivity extends QuizSelectBaseActivity {
    /**
     * Renders each Quiz as a selectable profile row; bindView casts every item to SelectableItem.
     */
    final class QuizAdapter extends ItemAdapter<Quiz> {

        public QuizAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(LayoutInflater inflater, ViewGroup parent) {
            return new ProfileSelectItem(context);
        }

        @Override
        protected void bindView(int position, View view) {
            ((ProfileSelectItem) view).bindItem((SelectableItem) getItem(position));
        }

        @Override
        protected int getViewId() {
            return R.id.adapter_quiz;
        }
    }

    private List<Quiz> quizzes;
    private SingleChoiceListView quizListView;
    private QuizAdapter adapter;

    @Override
    protected void initContentView() {
        this.adapter = new QuizAdapter(this);

        getLayoutInflater().inflate(R.layout.profile_activity_quiz_select_single_choice, contentContainer);
        this.quizListView = (SingleChoiceListView) this.contentContainer.findViewById(R.id.quiz_select_list);
        this.quizListView.setAdapter(adapter);
    }

    @Override
    protected Quiz getSelectedQuiz() {
        // Returns null when nothing is checked (position -1), and the base class answers that with
        // a warning dialog.
        final int checkedItemPosition = this.quizListView.getCheckedItemPosition();
        return checkedItemPosition == -1 ? null : (Quiz) quizListView.getItemAtPosition(checkedItemPosition);
    }

    @Override
    protected void loadQuizList(Bundle savedInstanceState) {
        final QuizSelectActivity activity = this;
        // getCachedData hands back the list kept in quizzes, and onSuccess stores each newly
        // loaded list there before onLoaded shows it.
        this.getSupportLoaderManager().initLoader(18, savedInstanceState, new ExerciseReportLoaderTask() {
            @Override
            protected void onSuccess(Object data) {
                quizzes = (List<Quiz>) data;
            }

            @Override
            protected Object getCachedData() {
                return quizzes;
            }

            @Override
            protected List<Quiz> loadInBackground() throws Exception {
                final User user = AccountManager.getInstance().getUser();
                if (user.getQuiz() == null) {
                   // 请求 quizId 为空，重新加载 userInfo
                    new UserInfoApi(user.getId()).request(activity, false);
                }
                // Runs on the loader's background thread with the progress dialog from
                // getDialogClass, managed through dialogHelper.
                return new QuizListApi().request(activity, false);
            }

            @Override
            protected LoaderConfig getLoaderConfig() {
                return dialogHelper;
            }

            @Override
            protected Class<? extends FbProgressDialogFragment> getDialogClass() {
               return LoadingQuizDialog.class;
            }

            @Override
            protected void onLoaded() {
                // Shows the loaded list, then checks the account's cached quiz when one exists.
                adapter.setItems(quizzes);
                adapter.notifyDataSetChanged();

                Quiz cachedQuiz = AccountManager.getInstance().getCachedQuiz();
                if (cachedQuiz != null) {
                    selectQuizById(cachedQuiz.getId(), true);
                }
            }
        });
    }

    @Override
    protected void selectCurrentQuiz() {
        // Reselects the user's saved quiz, if any, which undoes the choice after the server
        // rejects a switch.
        final Quiz quiz = AccountManager.getInstance().getUser().getQuiz();
        if (quiz != null) {
            selectQuizById(quiz.getId(), true);
        }
    }

    /**
     * Walks every row and checks each one whose quiz id matches; with no match the checked state
     * stays as it was.
     */
    private void selectQuizById(int id, boolean select) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ((adapter.getItem(i)).getId() == id) {
                 quizListView.setItemChecked(i, true, true);
            }
        }
    }

}
