/*
 * Lists exam history by giving the base loader type 1.
 */
package com.vallenix.android.uni.feature.exercise.history.activity;

public class ExamHistoryFragment extends BaseHistoryFragment {
	@Override
	protected final int historyType() {
		return 1;
	}
}
