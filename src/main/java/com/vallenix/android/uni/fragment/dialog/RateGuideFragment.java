/*
 * Decides when to prompt the user for a rating and shows that prompt with rate, share and later
 * buttons. shouldShowRateGuide compares persisted counters for video plays, successful questions,
 * earlier later-taps and a rate flag, all kept in CounterStore under keys suffixed by
 * versionedKey. onClick records the choice in those counters and then hands off either to
 * RateDialogFragment or to ShareDialogFragment, with shareListener wired into the latter.
 * shareListener fills a ShareInfo and sends it through shareAgent, using the activity held by
 * PayResultNotifier.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.util.ShareAgent;

import unnamed.Analytics;
import unnamed.CounterStore;
import unnamed.Logger;
import unnamed.PayResultNotifier;
import unnamed.ReportRequest;

public class RateGuideFragment extends FbDialogFragment implements View.OnClickListener
{
    @ViewId(com.vallenix.pdfrender.R.id.title)
    TextView titleView;
    @ViewId(R.id.rate)
    View rateView;
    @ViewId(R.id.share)
    View shareView;
    @ViewId(R.id.cancel)
    View cancelView;

    @Override
    protected final Dialog createDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.dialog_rate_guild, null));
        // Both the dialog and the fragment are made non-cancelable, so back and outside taps do
        // nothing and the user must press one of the three buttons.
        dialog.setCancelable(false);
        this.setCancelable(false);
        return dialog;
    }

    @Override
    protected final void setupDialog(Dialog dialog)
    {
        super.setupDialog(dialog);
        // R.string.rate_guide_title is formatted with the app name from com.vallenix.pdfrender.R.
        titleView.setText(getString(R.string.rate_guide_title, getString(com.vallenix.pdfrender.R.string.app_name)));
        rateView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * 判断是否应该显示好评引导页面， 目前条件如下：
     * <ul>
     * <li>好评引导页总共弹出1，2次；</li>
     * <li>已经评价过了, 则永久不再弹出；</li>
     * <li>第一次弹出需要用户答题或听课超过5次，如果不够，则以每5次为一个周期，再次递增 直到2次弹出.</li>
     * </ul>
     */
    public static boolean shouldShowRateGuide()
    {
        // The rate flag is written as 1 when the rate button is tapped. Once it is nonzero, the
        // prompt is suppressed for as long as the current key suffix is in use.
        if (CounterStore.get().getInt(versionedKey("rate.count"), true) > 0)
        {
            // 如果点击过了评价, 则不弹出.
            return false;
        }
        int cancelCount = CounterStore.get().getInt(versionedKey("guide.rate.cancel.count"), true);
        if (cancelCount > 1)
        {
            // 已经弹出了两次, 则不弹出.
            return false;
        }

        // 点击了下次再说的对应的条件数重新递增.
        int guideDialogCount = cancelCount + 1;
        // The thresholds scale with the number of earlier later-taps. With cancelCount 0 the
        // prompt needs 5 plays or 5 questions, or at least 3 of each; with cancelCount 1 it needs
        // 10, or at least 6 of each. The share and later buttons zero both counters, so the counts
        // cover only activity since then.
        if (getVideoPlayCount() >= guideDialogCount * 5 || getQuestionSuccessCount() >= guideDialogCount * 5)
        {
            // 听课或者做题超过5次即可弹出.
            return true;
        }
        else if (getVideoPlayCount() >= 3 * guideDialogCount && getQuestionSuccessCount() >= 3 * guideDialogCount)
        {
            // 稍微多听一段时间和多做一些题亦可弹出.
            return true;
        }
        return false;
    }

    /**
     * Each callback builds a fresh ShareInfo, stores it in shareAgent and shares through the
     * activity held by PayResultNotifier, because this fragment has already been dismissed.
     * shareAgent is declared further down, but it is read only when a callback runs, after
     * construction.
     */
    private ShareDialogFragment.ShareTarget shareListener = new ShareDialogFragment.ShareTarget()
    {
        @Override
        public void onShareWechat()
        {
            FbActivity activity = PayResultNotifier.get().activity;
            ShareInfo info = new ShareInfo();
            info.setTitle(activity.getString(com.vallenix.pdfrender.R.string.app_name));
            info.setDescription(activity.getString(R.string.share_description, activity.getString(R.string.exam_name)));
            info.setJumpUrl(Logger.getShareUrl());
            shareAgent.setShareInfo(info);
            shareAgent.shareToWechatSession(PayResultNotifier.get().activity);
        }

        @Override
        public void onShareWechatTimeline()
        {
            FbActivity activity = PayResultNotifier.get().activity;
            ShareInfo info = new ShareInfo();
            info.setTitle(activity.getString(R.string.share_description, activity.getString(R.string.exam_name)));
            info.setJumpUrl(Logger.getShareUrl());
            shareAgent.setShareInfo(info);
            shareAgent.shareToWechatTimeline(activity);
        }

        @Override
        public void onShareWeibo(String packageName, String activityName)
        {
            FbActivity activity = PayResultNotifier.get().activity;
            ShareInfo info = new ShareInfo();
            // onShareWeibo and onShareOther get the description with the share URL appended as
            // plain text, while the two WeChat-named callbacks set the URL as a separate jump URL.
            info.setText(activity.getString(R.string.share_description, activity.getString(R.string.exam_name))
                + Logger.getShareUrl());
            shareAgent.setShareInfo(info);
            shareAgent.shareTextOrFile(PayResultNotifier.get().activity, packageName, activityName);

        }
        @Override
        public void onShareOther(String packageName, String activityName)
        {
            FbActivity activity = PayResultNotifier.get().activity;
            ShareInfo info = new ShareInfo();
            info.setText(activity.getString(R.string.share_description, activity.getString(R.string.exam_name))
                + Logger.getShareUrl());
            shareAgent.setShareInfo(info);
            shareAgent.shareTitledFile(PayResultNotifier.get().activity, packageName, activityName);
        }
    };

    @Override
    public void onClick(View v)
    {
        // Called before branching, so the prompt closes whichever button was pressed.
        dismiss();
        switch (v.getId())
        {
            case R.id.rate:
                Analytics.get().onEvent(getActivity(), "fb_android_evaluation");
                // The flag is written before the market is tried, so future prompts stop even if
                // the rating is never completed.
                CounterStore.get().setInt(versionedKey("rate.count"), 1, true);
                // tryRateInMarket opens the "wandoujia" market directly when it is installed;
                // otherwise the full market picker is shown.
                if (!RateDialogFragment.tryRateInMarket(getActivity()))
                {
                    // 找不到豌豆荚, 显示应用市场列表.
                    fragmentLauncher.show(RateDialogFragment.class, null);
                }
                break;
            case R.id.share:
                Analytics.get().onEvent(getActivity(), "fb_android_share");
                // Clearing share.count and zeroing the activity counters restarts the thresholds
                // in shouldShowRateGuide without touching the cancel count.
                CounterStore.get().remove(versionedKey("share.count"));
                // 将做题和听课的计数清零.
                zeroQuestionSuccessCount();
                zeroVideoPlayCount();
                ShareDialogFragment shareDialog = fragmentLauncher.showFor(ShareDialogFragment.class, null);
                // The listener is set on the instance that showFor returns, and it must be in
                // place before any share item is clicked.
                shareDialog.shareListener = shareListener;
                break;
            case R.id.cancel:
                Analytics.get().onEvent(getActivity(), "fb_android_next_time");
                // Reads, increments and writes back the cancel count. The second later-tap brings
                // it to 2, after which shouldShowRateGuide always returns false.
                CounterStore.get().setInt(versionedKey("guide.rate.cancel.count"),
                    CounterStore.get().getInt(versionedKey("guide.rate.cancel.count"), true) + 1, true);
                zeroQuestionSuccessCount();
                zeroVideoPlayCount();
                dismiss();
                break;
        }
    }

    @Override
    protected final void onDialogDismissed()
    {
        super.onDialogDismissed();
    }

    private static int getVideoPlayCount()
    {
        return CounterStore.get().getInt(versionedKey("video.play.count"), true);
    }

    private static int getQuestionSuccessCount()
    {
        return CounterStore.get().getInt(versionedKey("question.succ.count"), true);
    }

    public static void resetVideoPlayCount()
    {
        // Removes the key outright, whereas zeroVideoPlayCount writes 0.
        CounterStore.get().remove(versionedKey("video.play.count"));
    }

    public static void resetQuestionSuccessCount()
    {
        CounterStore.get().remove(versionedKey("question.succ.count"));
    }

    private static void zeroVideoPlayCount()
    {
        CounterStore.get().setInt(versionedKey("video.play.count"), 0, true);
    }

    private static void zeroQuestionSuccessCount()
    {
        CounterStore.get().setInt(versionedKey("question.succ.count"), 0, true);
    }

    private static void resetGuideRateCancelCount()
    {
        CounterStore.get().remove(versionedKey("guide.rate.cancel.count"));
    }

    private static String versionedKey(String key)
    {
        // Every counter key gets the same fixed suffix. Changing the suffix makes all keys new, so
        // the rate, cancel and activity counts stored under the old suffix are no longer read.
        return key + "_1.0.5";
    }

    /**
     * loadShareInfo returns the agent's shareInfo field as it stands, and the URL-building and
     * share-API hooks return null. The URL goes into each ShareInfo directly in shareListener
     * instead.
     */
    private ShareAgent shareAgent = new ShareAgent(){
        
        @Override
        public final ShareInfo loadShareInfo(FbActivity activity)
        {
            return shareInfo;
        }
        
        @Override
        protected final String buildShareUrl(ShareInfo shareInfo)
        {
            return null;
        }
        
        @Override
        protected final ReportRequest createShareApi()
        {
            return null;
        }
    };
}
