/*
 * Shows a single paper's mock report on top of ExerciseReportPaperFragment, replacing the header
 * with MkdsReportHeader and adding the match's own title, position score and share text.
 * newInstance stores MkdsInfo and MkdsPositionScore as arguments, and onActivityCreated reads them
 * back before the base setup. loadReport takes the report from reportCallback and shows either the
 * filled report or an empty tip. The share callbacks build text from the report's score and rank
 * and a per-report URL from UrlUtils, then pass it to the share agent.
 */
package com.vallenix.android.uni.feature.mkds.fragment;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionScore;
import com.vallenix.android.uni.feature.mkds.view.MkdsReportHeader;
import com.vallenix.android.uni.fragment.ExerciseReportPaperFragment;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.ui.report.ReportHeader;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.PayResultNotifier;
import unnamed.TimeUtils;
import unnamed.UrlUtils;

public class MkdsReportFragment extends ExerciseReportPaperFragment {

    private MkdsInfo mkdsInfo;
    private MkdsPositionScore positionScore;

    /**
     * Uses the same argument keys as GeneralMkdsReportFragment, but stores no separate xingce
     * score.
     */
    public static MkdsReportFragment newInstance(MkdsInfo mkdsInfo, MkdsPositionScore positionScore) {
        MkdsReportFragment fragment = new MkdsReportFragment();
        Bundle args = new Bundle();
        args.putParcelable("mkds.data", mkdsInfo);
        args.putParcelable("mkds.position.score", positionScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Fields are set before super.onActivityCreated so that they are ready during the base
        // setup.
        mkdsInfo = getArguments().getParcelable("mkds.data");
        positionScore = getArguments().getParcelable("mkds.position.score");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final ReportHeader createHeader() {
        // The host activity must be an FbActivity; loadReport later casts header back to
        // MkdsReportHeader, which relies on this override.
        return new MkdsReportHeader((FbActivity) getActivity());
    }

    @Override
    public final void loadReport() {
        // The report comes from reportCallback. Without one, an empty tip is shown and both the
        // share button and the report button are hidden.
        if (reportCallback.getExerciseReport() != null) {
            MkdsInfo exerciseInfo = mkdsInfo;
            ExerciseReport report = reportCallback.getExerciseReport();
            MkdsPositionScore positionScore = this.positionScore;
            // showReport runs first, then the header receives the exam status and the position
            // score with a help handler that opens InterviewLineHelpDialog.
            showReport(report);
            ((MkdsReportHeader) header).updateExamStatus(report);
            ((MkdsReportHeader) header).bindPositionScore(positionScore, new MkdsReportHeader.OnHelpClickListener() {
                @Override
                public final void onHelpClick() {
                    contextDelegate.showDialog(MkdsReportHeader.InterviewLineHelpDialog.class, null);
                }
            });
            // The title block is filled only when the view is bound and MkdsInfo is present; the
            // time line is the period formatted from start and end time.
            if (titleView != null && exerciseInfo != null) {
                titleView.titleLabelView.setText(R.string.mkds_report_title_tip);
                titleView.getTitleView().setText(exerciseInfo.getSubject());
                titleView.timeLabelView.setText(R.string.mkds_report_time);
                titleView.getTimeView().setText(TimeUtils.formatPeriod(exerciseInfo.getStartTime(), exerciseInfo.getEndTime()));
            }
            // The capacity panel in the footer is always hidden for this report.
            footer.capacityPanel.setVisibility(View.GONE);
        } else {
            DensityUtils.showEmptyTip(reportContainer, getString(R.string.mkds_report_empty_tip), true);
            reportBar.setRightVisible(false);
            reportButton.setVisibility(View.GONE);
        }
        // The bar title is set in both branches, including the empty one.
        reportBar.setTitle(R.string.mkds_report_bar_title);
    }

    @Override
    public final ShareDialogFragment.ShareTarget getShareDialogListener() {
        // The event is tracked on every call, including calls that return the cached callback.
        Analytics.getInstance().trackEvent("fb_mkds_report_share");
        // The callback is created once and reused, and it reads mkdsInfo and report through
        // fragment each time it shares.
        if (shareCallback == null) {
            final MkdsReportFragment fragment = this;
            shareCallback = new ShareDialogFragment.ShareTarget() {
                @Override
                public final void onShareWechat() {
                    FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setTitle(String.format("我参加了%s模考大赛，晒晒我的模考报告", fragment.getString(com.vallenix.pdfrender.R.string.app_name)));
                    shareInfo.setDescription(getShareContent());
                    shareInfo.setJumpUrl(getShareUrl());
                    fragment.getShareAgent().setShareInfo(shareInfo);
                    fragment.getShareAgent().shareToWechatSession(activity);
                }

                @Override
                public final void onShareWechatTimeline() {
                    FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setTitle(getShareContent());
                    shareInfo.setJumpUrl(getShareUrl());
                    fragment.getShareAgent().setShareInfo(shareInfo);
                    fragment.getShareAgent().shareToWechatTimeline(activity);
                }

                @Override
                public final void onShareWeibo(String title, String imagePath) {
                    FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setText(String.format("#%s#", fragment.mkdsInfo.getSubject()) + getShareContent() + getShareUrl());
                    fragment.getShareAgent().setShareInfo(shareInfo);
                    fragment.getShareAgent().shareTextOrFile(activity, title, imagePath);
                }

                @Override
                public final void onShareOther(String title, String imagePath) {
                    FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setText(getShareContent() + getShareUrl());
                    fragment.getShareAgent().setShareInfo(shareInfo);
                    fragment.getShareAgent().shareTitledFile(activity, title, imagePath);
                }

                private String getShareContent() {
                    // The summary combines the app name, subject, total score, rank formatted by
                    // Logger.formatRank and the official weibo account string.
                    return String.format("我参加了%s组织的%s，得%s分，击败了%s%%的模考考生（分享自@%s）", fragment.getString(com.vallenix.pdfrender.R.string.app_name), fragment.mkdsInfo.getSubject(), Logger.formatScore(((ExerciseReport) fragment.report).getScore()), Logger.formatRank(((ExerciseReport) fragment.report).getScoreRank()), fragment.getString(R.string.official_account_weibo));
                }

                private String getShareUrl() {
                    // The link depends on the course id and the report's share id, so each report
                    // gets its own URL, unlike the fixed links in GeneralMkdsReportFragment.
                    return UrlUtils.getReportShareUrl(fragment.mkdsInfo.getCourseId(), ((ExerciseReport) fragment.report).getShareId());
                }
            };
        }
        return shareCallback;
    }

}
