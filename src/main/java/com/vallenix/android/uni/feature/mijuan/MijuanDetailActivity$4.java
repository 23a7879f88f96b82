/*
 * Title bar delegate whose right-click shows ShareDialogFragment through the activity's
 * loaderConfig, gives it the activity's shareListener and logs fb_mijuan_share. shareListener is
 * read at click time, after onCreate has assigned it.
 */
package com.vallenix.android.uni.feature.mijuan;

import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

import unnamed.Analytics;

final class MijuanDetailActivity$4 extends BackAndFinishBar.Delegate {
    private MijuanDetailActivity activity;

    MijuanDetailActivity$4(MijuanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick() {
        ShareDialogFragment shareDialog = activity.loaderConfig
                .showFragment(ShareDialogFragment.class, null);
        shareDialog.shareListener = activity.shareListener;
        Analytics.getInstance().logEvent(activity, "fb_mijuan_share");
    }
}
