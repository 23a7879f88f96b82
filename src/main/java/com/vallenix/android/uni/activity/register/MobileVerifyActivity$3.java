/*
 * Request task for quick verification. A non-null result is stored as the activity's quick-verify
 * token and starts the verifying step, while a null result or a rate-limit, conflict or
 * missing-account outcome shows a toast.
 */
package com.vallenix.android.uni.activity.register;

import android.os.Handler;

import com.vallenix.android.kuaiji.R;

import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.RequestTask;

final class MobileVerifyActivity$3 extends RequestTask {

	final MobileVerifyActivity activity;

	MobileVerifyActivity$3(MobileVerifyActivity activity, String token, int type) {
		super(token, type);
		this.activity = activity;
	}

	@Override
	protected final void onSuccess(Object str) {
		String value = (String) str;
		super.onSuccess(value);
		activity.quickVerifyToken = value;
		// quickVerified is static, so it switches IdentifyDialog's text for every instance; the
		// follow-up runnable runs one second later on a Handler bound to this thread's looper.
		if (activity.quickVerifyToken != null) {
			MobileVerifyActivity.quickVerified = true;
			activity.contextDelegate.showDialog(MobileVerifyActivity.IdentifyDialog.class, null);
			(new Handler()).postDelayed(new MobileVerifyActivity$3$1(this), 1000L);
		} else {
			DensityUtils.toastText("快速验证失败，请重试");
		}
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
	protected final void onNetworkError(ApiError apiError) {
		super.onNetworkError(apiError);
	}
	
}
