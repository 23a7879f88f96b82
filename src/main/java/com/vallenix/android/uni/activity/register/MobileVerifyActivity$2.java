/*
 * Request task that resends the verification code. Success and the rate-limit, mobile-conflict and
 * missing-account outcomes each show a toast, and success and failure are logged under resend
 * event names.
 */
package com.vallenix.android.uni.activity.register;

import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.RequestTask;

final class MobileVerifyActivity$2 extends RequestTask {

	private MobileVerifyActivity activity;

	MobileVerifyActivity$2(MobileVerifyActivity activity, String name, int type) {
		super(name, type);
		this.activity = activity;
	}

	@Override
	protected final void onSuccess(Object object) {
        super.onSuccess((String) object);
        DensityUtils.toast(R.string.tip_mobile_verify_code_sent);
        Analytics.getInstance().logEvent(activity.getBaseContext(), "fb_retrieve_phone_verify_resend_succ");
    }

	@Override
	protected final void onTooFrequent() {
        DensityUtils.toast(R.string.tip_mobile_verify_code_too_frequently);
    }

	@Override
	protected final void onMobileConflict() {
        DensityUtils.toast(R.string.tip_mobile_conflict);
    }

	@Override
	protected final void onAccountNotExist() {
        DensityUtils.toast(R.string.tip_account_not_exist);
    }

    @Override
    protected final boolean onApiError(ApiException apiException) {
        // Failure is logged only when the base handler returns true; that result is passed back
        // unchanged.
        boolean rv = super.onApiError(apiException);
        if (rv) {
            Analytics.getInstance().logApiException(activity.getBaseContext(), "fb_retrieve_phone_verify_resend_fail", apiException);
        }
        return rv;
    }

    @Override
    protected final void onNetworkError(ApiError apiError) {
        // Network failures are logged before the base handling runs.
        Analytics.getInstance().logApiError(activity.getBaseContext(), "fb_retrieve_phone_verify_resend_fail", apiError);
        super.onNetworkError(apiError);
    }

    @Override
    protected final void onRequestStart() {
        super.onRequestStart();
        // Restarts the 60-second countdown as the request begins; the click handler has already
        // shown 60 through updateButtons.
        activity.startTicker(60);
    }

}
