/*
 * Share target for the detail screen. Each channel sends the share text from the activity's info
 * and the URL from Logger.getShareUrl through the ShareHelper created in onCreate. The Weibo
 * channel and the catch-all channel also pass on the title and logo URL they receive.
 */
package com.vallenix.android.uni.feature.mijuan;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;

import unnamed.Logger;
import unnamed.ShareHelper;
import unnamed.Strings;

final class MijuanDetailActivity$5 implements ShareDialogFragment.ShareTarget {
    private MijuanDetailActivity activity;
    private ShareHelper shareHelper;

    MijuanDetailActivity$5(MijuanDetailActivity activity, ShareHelper shareHelper) {
        this.activity = activity;
        this.shareHelper = shareHelper;
    }

    @Override
    public final void onShareWechat() {
        // The WeChat title is info's title, or the functions_mijuan string when that title is
        // empty.
        this.shareHelper.shareWechat(Strings.StringUtils.isEmpty(activity.info.getTitle())
                ? activity.getString(R.string.functions_mijuan)
                : activity.info.getTitle(), getShareText(), Logger.getShareUrl());
    }

    @Override
    public final void onShareWechatTimeline() {
        this.shareHelper.shareWechatTimeline(getShareText(), Logger.getShareUrl());
    }

    @Override
    public final void onShareWeibo(String title, String logoUrl) {
        this.shareHelper.shareWeibo(getShareText(), Logger.getShareUrl(), title, logoUrl);
    }

    @Override
    public final void onShareOther(String title, String logoUrl) {
        this.shareHelper.shareOther(getShareText(), Logger.getShareUrl(), title, logoUrl);
    }

    /**
     * Reads info at share time, so it reflects the most recent load.
     */
    private String getShareText() {
        return activity.info.getShareText();
    }
}
