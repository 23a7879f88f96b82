/*
 * Top bar for URL playback that hides five standard buttons, adds a share button inflated from its
 * own layout, and always shows the title given to its constructor. Tapping share opens a
 * ShareDialog. The dialog's channel callback first logs the channel through reportShareChannel and
 * then shares info on it.
 */
package com.vallenix.android.module.zhaojiao.video.mp4.urlplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.video.play.page.mp4.Mp4TopBar;
import com.vallenix.android.module.zhaojiao.video.R;

import unnamed.ContextUtils;
import unnamed.EventLogger;

public class ZJMp4OfflineTopBarView extends Mp4TopBar {

    /**
     * Shown in place of any title later passed to setTitle.
     */
    public String shareTitle;

    public ZJMp4OfflineTopBarView(final Context context, final ShareInfo info, String shareTitle) {
        super(context);
        this.shareTitle = shareTitle;
        binding.feedback.setVisibility(View.GONE);
        binding.download.setVisibility(View.GONE);
        binding.report.setVisibility(View.GONE);
        binding.favorite.setVisibility(View.GONE);
        binding.more.setVisibility(View.GONE);
        // Inflated without attaching so it can be added below with constraint params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zjvideo_item_share, binding.getRoot(), false);
        ConstraintLayout.LayoutParams nlp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the button one bar-item gap to the left of the cast button, top-aligned with the
        // back button.
        nlp.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.video_bar_item_gap);
        nlp.topToTop = R.id.back;
        nlp.rightToLeft = R.id.miracast;
        binding.getRoot().addView(view, nlp);

        findViewById(R.id.top_bar_share).setOnClickListener(v -> {
            // Without share info the button does nothing.
            if (info == null) {
                return;
            }

            // The host activity is resolved from the tapped view and must be an FbActivity.
            FbActivity activity = (FbActivity) ContextUtils.getActivity(v);
            // Logs the chosen channel, then returns ShareHelper's result for it.
            ShareDialog dialog = new ShareDialog(activity, activity.getDialogManager(), channel -> {
                reportShareChannel(channel);
                return ShareHelper.share(info, channel);
            });
            dialog.show(false);
        });
    }

    /**
     * Maps channel indexes 0 to 4 to five fixed labels; any other index, negative included, falls
     * back to the generic label.
     */
    public static void reportShareChannel(int channel) {
        // share channel index to its reported name
        String value;
        if (channel == 0) {
            value = "朋友圈";
        } else if (channel == 1) {
            value = "微信";
        } else if (channel == 2) {
            value = "qq";
        } else if (channel == 3) {
            value = "qq空间";
        } else if (channel == 4) {
            value = "新浪微博";
        } else {
            value = "应用";
        }

        // Logs one event per share, with the label under a fixed key and event id.
        EventLogger.logEventWithId(60011403L, "分享方式", value);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        super.onVisibilityChanged(visibility);
        binding.feedback.setVisibility(View.GONE);
        binding.download.setVisibility(View.GONE);
        binding.report.setVisibility(View.GONE);
        binding.favorite.setVisibility(View.GONE);
        binding.more.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        // The argument is ignored, so the constructor's shareTitle is always shown.
        super.setTitle(shareTitle);
    }
}
