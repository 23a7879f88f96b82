/*
 * When the removal request for an answered wrong question succeeds, runs the base success handling
 * and then broadcasts a KeypointUpdatedEvent carrying the activity's current keypoint id.
 */
package com.vallenix.android.uni.activity.question;

import unnamed.KeypointUpdatedEvent;
import unnamed.RemoveWrongQuestionTask;

final class WrongSolutionActivity$1 extends RemoveWrongQuestionTask {

	private WrongSolutionActivity activity;

	WrongSolutionActivity$1(WrongSolutionActivity activity, int courseId, int questionId) {
		super(courseId, questionId);
		this.activity = activity;
	}

	@Override
	protected final void onSuccess(Object object) {
        super.onSuccess((Void) object);
        activity.contextDelegate.broadcast(new KeypointUpdatedEvent(activity.getKeypoint().getId()));
    }

}
