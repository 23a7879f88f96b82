/*
 * Routes the question bar's actions for the wrong-question viewer to the activity, and logs
 * analytics events for the sheet, more and draft buttons. Delete shows a progress dialog and
 * starts a removal task for the current page. The scratch pad is added at most once as a tagged
 * fragment, with a tip overlay on first use.
 */
package com.vallenix.android.uni.activity.question;

import androidx.fragment.app.FragmentTransaction;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.PopupImageTipFragment;
import com.vallenix.android.uni.fragment.PopupTipFragment;
import com.vallenix.android.uni.ui.bar.QuestionBar;
import com.vallenix.android.uni.ui.question.scratch.ScratchFragment;

import unnamed.Analytics;
import unnamed.TipPreferences;

final class WrongSolutionActivity$2 extends QuestionBar.Delegate {

	final WrongSolutionActivity activity;

	WrongSolutionActivity$2(WrongSolutionActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onCancelled() {
	}

	@Override
	public final void onBackClicked() {
		this.activity.onBackPressed();
	}

	@Override
	public final void onItemSelected(int position) {
		this.activity.showPageSeekDialog(position);
	}

	@Override
	public final void onDeleteClicked() {
		this.activity.contextDelegate.showDialog(
				WrongSolutionActivity.DeletingDialog.class, null);
		// Index and last flag are captured now because the task's success handler uses them after
		// the request returns; one or fewer items means the removal empties the set.
		int currentItem = this.activity.viewPager.getCurrentItem();
		boolean last = this.activity.solutionSet.getCount() <= 1;
		new WrongSolutionActivity$2$1(this, 
				this.activity.getCourseId(), this.activity.toQuestionId(currentItem),
				last, currentItem).execute(this.activity);
	}
	
	@Override
	public final void onSolutionVisibilityChanged(boolean visible) {
		// The same flag drives both the bar's solution visibility and the activity's favorite
		// state.
		this.activity.solutionBar.setSolutionVisible(visible);
		this.activity.setFavorite(visible);
	}

	@Override
	public final void onAnswerSheetClicked() {
		Analytics.getInstance().logEvent(this.activity.getBaseContext(),
				"wrong_pratice_sheet");
	}

	@Override
	public final void onMoreClicked(int position) {
		Analytics.getInstance().logEvent(this.activity.getBaseContext(), 
				"wrong_pratice_more");
		this.activity.showMoreDialog(position);
	}

	@Override
	public final void onDraftClicked() {
		// Checking for the tag keeps a second scratch pad from being stacked while one is open.
		if (this.activity.getSupportFragmentManager().findFragmentByTag(
				ScratchFragment.class.getSimpleName()) == null) {
			ScratchFragment scratchFragment = new ScratchFragment();
			scratchFragment.type = 7;
			ScratchFragment.setHost(scratchFragment, 
					this.activity.scratchDelegate);
			FragmentTransaction tr = this.activity
					.getSupportFragmentManager().beginTransaction();
			tr.add(R.id.container_single_fragment, scratchFragment,
					ScratchFragment.class.getSimpleName());
			tr.commit();
		}
		// The tip shows only until the preference below is set; commitAllowingStateLoss lets the
		// add go through even after the activity state has been saved.
		if (!TipPreferences.getInstance().isScratchTipShown()) {
			PopupImageTipFragment tipFragment = PopupImageTipFragment
					.newInstance(R.drawable.tip_scratch_question);
			this.activity.popupDelegate.bind(tipFragment);
			FragmentTransaction tr = this.activity
					.getSupportFragmentManager().beginTransaction();
			tr.add(this.activity.containerTip.getId(), tipFragment,
					PopupTipFragment.class.getSimpleName());
			tr.commitAllowingStateLoss();
			TipPreferences.getInstance().setScratchTipShown();
		}
		Analytics.getInstance().logEvent(this.activity.getBaseContext(),
				"wrong_pratice_draft");
	}

}
