/*
 * Shows a combined report whose total comes from one ExerciseReport, split into a xingce part
 * passed in at creation and an essay part derived from it, and offers sharing of that result.
 * newInstance stores the xingce score, MkdsInfo and MkdsPositionScore as arguments, and
 * onActivityCreated copies them into fields before the base class sets up. When showReport gets a
 * report, it fills the report bar, the optional title block and the header, then scrolls after
 * layout. The share callbacks read the same fields and the stored report to build ShareInfo for
 * the share agent.
 */
package com.vallenix.android.uni.feature.mkds.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.magic.MagicScrollView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionScore;
import com.vallenix.android.uni.feature.mkds.view.MkdsReportHeader;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.ui.bar.ReportBar;
import com.vallenix.android.uni.ui.report.ReportTitleView;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.PayResultNotifier;
import unnamed.ReportRequest;

public class GeneralMkdsReportFragment extends BaseExerciseReportFragment {

    /**
     * Read from the "mkds.data" argument; its subject, share text and course id feed the title
     * block and every share path.
     */
    private MkdsInfo mkdsInfo;
    private MkdsPositionScore positionScore;

    /**
     * Comes from the arguments; essayScore stays 0 until showReport receives a non-null report.
     */
    private double xingceScore = 0;
    private double essayScore = 0;

    /**
     * Built once in the constructor and attached to the report bar only when a report is shown.
     */
    private ReportBar.OnShareListener reportBarDelegate;

    @ViewId(R.id.mkds_report_header)
    private MkdsReportHeader header;
    @ViewId(R.id.report_bar)
    private ReportBar reportBar;
    @ViewId(R.id.report_content)
    private FrameLayout reportContainer;
    @ViewId(R.id.scroll_view)
    private MagicScrollView scrollView;
    @ViewId(R.id.header_tip_view)
    protected ReportTitleView titleView;

    /**
     * The argument keys here must match the ones read back in onActivityCreated, or the fields
     * stay null or 0.
     */
    public static GeneralMkdsReportFragment newInstance(double xingceScore, MkdsInfo mkdsInfo, MkdsPositionScore score) {
        GeneralMkdsReportFragment fragment = new GeneralMkdsReportFragment();
        Bundle args = new Bundle();
        args.putDouble("mkds.xingce.score", xingceScore);
        args.putParcelable("mkds.data", mkdsInfo);
        args.putParcelable("mkds.position.score", score);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The share listener logs a page event first and then opens the share dialog, so every tap on
     * the bar's share button is tracked.
     */
    public GeneralMkdsReportFragment(){
        final GeneralMkdsReportFragment fragment = this;
        reportBarDelegate = new ReportBar.OnShareListener() {
            @Override
            public final void onShare() {
                Analytics.getInstance().trackPageEvent("mkds_total_report_page", "share", "");
                fragment.showShareDialog();
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Fields are filled before super.onActivityCreated so that they are already set during the
        // base class's setup.
        xingceScore = getArguments().getDouble("mkds.xingce.score");
        mkdsInfo = getArguments().getParcelable("mkds.data");
        positionScore = getArguments().getParcelable("mkds.position.score");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_general_mkds_report;
    }

    @Override
    public final void showReport(final ExerciseReport r) {
        // Kept in the inherited field because getShareSource and getShareContent read the report
        // from there later.
        this.report = r;
        // With no report the container shows a load failure tip and the share button is hidden, so
        // no share path runs without a report.
        if (r == null) {
            DensityUtils.showTip(reportContainer, getString(R.string.load_data_fail));
            reportBar.setRightVisible(false);
        } else {
            // The essay part is whatever the total leaves after xingce: a total of 130.5 with
            // xingceScore 72 gives essayScore 58.5.
            essayScore = r.getScore() - xingceScore;
            reportBar.setTitle("行测申论总体情况");
            reportBar.setRightVisible(true);
            reportBar.setDelegate(reportBarDelegate);

            String subject = mkdsInfo.getSubject();
            String enrollShareText = mkdsInfo.getEnrollShareText();
            // The title block is shown only when both subject and enroll share text are non-empty;
            // otherwise it is removed with GONE.
            if (!TextUtils.isEmpty(subject) && !TextUtils.isEmpty(enrollShareText)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.titleLabelView.setText(R.string.mkds_report_title_tip);
                titleView.timeLabelView.setText(R.string.mkds_report_time);
                titleView.getTitleView().setText(subject);
                titleView.getTimeView().setText(enrollShareText);
            } else {
                titleView.setVisibility(View.GONE);
            }
            final GeneralMkdsReportFragment fragment = this;
            // Posting delays the scroll until after layout, so titleView.getHeight() returns the
            // measured height and scrolling by it moves the title block just out of view.
            scrollView.post(new Runnable() {
                @Override
                public final void run() {
                    if(fragment.titleView.getVisibility() == View.VISIBLE){
                        fragment.scrollView.scrollTo(0, fragment.titleView.getHeight());
                    }else{
                        fragment.scrollView.scrollHelper.scrollToTop();
                    }
                }
            });
            header.setReport(r);
            // A tap on the header's help control opens InterviewLineHelpDialog through
            // contextDelegate.
            header.bindPositionScore(positionScore, new MkdsReportHeader.OnHelpClickListener() {
                @Override
                public final void onHelpClick() {
                    fragment.contextDelegate.showDialog(MkdsReportHeader.InterviewLineHelpDialog.class, null);
                }
            });
            // Passes null here, whereas MkdsReportFragment passes the loaded report to the same
            // method.
            header.updateExamStatus(null);
        }
    }

    @Override
    public final ReportRequest getShareSource() {
        // Uses the course id from MkdsInfo and the id of the stored report, so showReport must
        // already have received a non-null report.
        return ReportRequest.forExercise(mkdsInfo.getCourseId(), report.getId());
    }

    @Override
    public final String getShareText(ShareInfo info) {
        // Returns null; each share callback below builds its own text instead.
        return null;
    }


    @Override
    public final ShareDialogFragment.ShareTarget getShareDialogListener() {
        // The callback is created on the first call and reused afterwards, so it always reads the
        // live fields through fragment rather than copies.
        if (shareCallback == null) {
            final GeneralMkdsReportFragment fragment = this;
            shareCallback = new ShareDialogFragment.ShareTarget() {
                @Override
                public final void onShareWechat() {
                    // Share calls use the activity held in PayResultNotifier's currentActivity,
                    // not this fragment's getActivity().
                    FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                    ShareInfo shareInfo = new ShareInfo();
                    // The session share uses a title that contains the app name and uses the score
                    // summary as its description.
                    shareInfo.setTitle(String.format("%s－做题上课一站式服务平台", fragment.getString(com.vallenix.pdfrender.R.string.app_name)));
                    shareInfo.setDescription(getShareContent());
                    shareInfo.setJumpUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.quizapp");
                    fragment.getShareAgent().setShareInfo(shareInfo);
                    fragment.getShareAgent().shareToWechatSession(activity);
                }

                @Override
                public final void onShareWechatTimeline() {
                    FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setTitle(getShareContent());
                    shareInfo.setJumpUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.quizapp");
                    fragment.getShareAgent().setShareInfo(shareInfo);
                    fragment.getShareAgent().shareToWechatTimeline(activity);
                }

                @Override
                public final void onShareWeibo(String shareId, String path) {
                    FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                    ShareInfo shareInfo = new ShareInfo();
                    // The text for this target puts the subject between '#' marks, then adds the
                    // score summary and a fixed link.
                    shareInfo.setText(String.format("#%s#", fragment.mkdsInfo.getSubject()) + getShareContent() + "http://quizsite.example/xingce?url_type=39&object_type=webpage&pos=1");
                    fragment.getShareAgent().setShareInfo(shareInfo);
                    fragment.getShareAgent().shareTextOrFile(activity, shareId, path);
                }

                @Override
                public final void onShareOther(String shareId, String path) {
                    FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setText(getShareContent() + "http://quizsite.example/xingce?url_type=39&object_type=webpage&pos=1");
                    fragment.getShareAgent().setShareInfo(shareInfo);
                    fragment.getShareAgent().shareTitledFile(activity, shareId, path);
                }

                private String getShareContent() {
                    // The rank is rounded to an int before formatting, and %% prints a literal
                    // percent sign: xingce 72, essay 58.5 and rank 83.6 give a rank of 84.
                    return String.format("我在%s中行测%s分，申论%s分，击败%s%%考生。", fragment.mkdsInfo.getSubject(), Logger.formatScore(fragment.xingceScore), Logger.formatScore(fragment.essayScore), (int) Math.round(((ExerciseReport) fragment.report).getScoreRank()));
                }
            };
        }
        return shareCallback;
    }

    @Override
    public final void onDestroyView() {
        // The header is released only if the view binding assigned it.
        super.onDestroyView();
        if (header != null) {
            Logger.releaseView(header);
        }
    }

}
