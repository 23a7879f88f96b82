/*
 * Lists practice history by giving the base loader type 2.
 */
package com.vallenix.android.uni.feature.exercise.history.activity;

public class PractiseHistoryFragment extends BaseHistoryFragment{

	@Override
	protected final int historyType() {
		return 2;
	}
	
}
