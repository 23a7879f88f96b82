/*
 * Finishes deleting the question on the current page once the removal request succeeds. It
 * broadcasts a keypoint update and toasts, then either closes the activity when that was the only
 * question, or cuts the same index out of the user answers, question ids and solutions and
 * rebuilds the pager. The caller fixes the index and the last-question flag before the request
 * runs.
 */
package com.vallenix.android.uni.activity.question;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import unnamed.ApiError;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.KeypointUpdatedEvent;
import unnamed.Logger;
import unnamed.RemoveWrongQuestionTask;
import unnamed.SolutionSet;

final class WrongSolutionActivity$2$1 extends RemoveWrongQuestionTask {

	private WrongSolutionActivity$2 outer;
	private boolean wasLastQuestion;
	private int deletedIndex;

	WrongSolutionActivity$2$1(WrongSolutionActivity$2 outer, int courseId, int questionId,
			boolean wasLastQuestion, int deletedIndex) {
		super(courseId, questionId);
		this.outer = outer;
		this.wasLastQuestion = wasLastQuestion;
		this.deletedIndex = deletedIndex;
	}

	@Override
	protected final void onSuccess(Object object) {
		this.outer.activity.contextDelegate.broadcast(new KeypointUpdatedEvent(this.outer.activity.getKeypoint().getId()));
		DensityUtils.toast(R.string.tip_question_removed);
		if (this.wasLastQuestion) {
			DensityUtils.toast(R.string.no_more_wrong_questions);
			this.outer.activity.finish();
		} else {
			// 移除本地答案
			UserAnswer[] userAnswers = this.outer.activity.userAnswers;
			// Drops one slot with two copies: with 5 answers and deletedIndex 2, elements 0–1 go
			// to dst 0–1 and elements 3–4 go to dst 2–3.
			UserAnswer[] dst = new UserAnswer[userAnswers.length - 1];
			System.arraycopy(userAnswers, 0, dst, 0, this.deletedIndex);
			System.arraycopy(userAnswers, this.deletedIndex + 1, dst, this.deletedIndex, userAnswers.length - (this.deletedIndex + 1));
			this.outer.activity.userAnswers = dst;
			// 移除本地试题
			SolutionSet solutionSet = this.outer.activity.solutionSet;
			// Ids and solutions are replaced under the set's lock so that both arrays change
			// together and stay aligned by index.
			solutionSet.lock.lock();
			try {
				solutionSet.questionIds = CollectionUtils.removeAt(solutionSet.questionIds,
						this.deletedIndex, 1);
				solutionSet.solutions = CollectionUtils.removeTypedAt(
						solutionSet.solutions, this.deletedIndex, 1,
						QuestionWithSolution.class);
				solutionSet.refresh();
			} finally {
				solutionSet.lock.unlock();
			}
			this.outer.activity.answeredIds.remove("" + this.questionId);
			// Stays on the same index, clamped to the new last page: deleting index 3 of 4 leaves
			// 3 items, so page 2 is shown.
			int currentItem = this.deletedIndex;
			if (currentItem > this.outer.activity.solutionSet.getCount() - 1)
				currentItem = this.outer.activity.solutionSet.getCount() - 1;
			this.outer.activity.viewPager.setAdapter(this.outer.activity
					.new SolutionPagerAdapter());
			this.outer.activity.viewPager.setCurrentItem(currentItem);
		}
	}

	@Override
	protected final void onError(ApiError apiError) {
		// On failure nothing local is changed; the error is logged and a fixed message is toasted.
		Logger.handleApiError(this, apiError);
		DensityUtils.toastText("移除失败");
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.outer.activity.contextDelegate
				.dismissDialog(WrongSolutionActivity.DeletingDialog.class);
	}

}
