/*
 * Shows the user's exam-forecast report for the current course. The report is first read from the
 * course store, then refreshed by loader 7 through fetchUserReport. The loader's onDataReady
 * copies the report's figures into the forecast, trend, distribution and exercise views and sets
 * up the header texts and the tip. When a cached report exists, a meta API call merges extra meta
 * data into it and saves it back. The report bar's share button opens a share dialog whose targets
 * build one ShareAgent on first use; it is reused across channels and released in onDestroy.
 */
package com.vallenix.android.uni.activity.portal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.common.ui.magic.MagicScrollView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.data.profile.Quiz;
import com.vallenix.android.uni.data.protal.SimpleUserReport;
import com.vallenix.android.uni.data.protal.SimpleUserReportMeta;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.ui.HeaderTipView;
import com.vallenix.android.uni.ui.bar.ReportBar;
import com.vallenix.android.uni.ui.report.ReportTrendView;
import com.vallenix.android.uni.ui.report.UserReportExerciseView;
import com.vallenix.android.uni.ui.report.UserReportForecastView;
import com.vallenix.android.uni.util.ShareAgent;

import unnamed.AccountManager;
import unnamed.ConfigManager;
import unnamed.CourseManager2;
import unnamed.DialogManager;
import unnamed.ExerciseReportLoaderTask;
import unnamed.ImageUrlUtils;
import unnamed.LoaderConfig;
import unnamed.LoginException;
import unnamed.Logger;
import unnamed.ReportRequest;
import unnamed.ReportSection;
import unnamed.TimeUtils;
import unnamed.UserReportMetaApi;

public class UserReportActivity extends BaseCourseActivity {
    /**
     * Empty subclass so the loading dialog can be shown and dismissed by its own class in
     * showLoading and dismissLoading.
     */
    public static class LoadingDataDialog extends ProgressDialogFragment {
    }

    @ViewId(R.id.text_timestamp)
    TextView timestampView;
    @ViewId(R.id.magic_scroll_view)
    MagicScrollView scrollView;
    @ViewId(R.id.user_report_forecast_view)
    UserReportForecastView forecastView;
    @ViewId(R.id.header_tip_view)
    HeaderTipView headerTipView;
    @ViewId(R.id.report_bar)
    ReportBar reportBar;
    /**
     * Starts as the cached copy from the course store and may be null. The loader's setData
     * replaces it, and the meta callback updates it in place.
     */
    SimpleUserReport report;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds each forecast section to the scroll view's magic list; the contains check keeps any
        // section from being listed twice.
        for (ReportSection section : forecastView.getMagics()) {
            if (!scrollView.magicManager.magics.contains(section)) {
                scrollView.magicManager.magics.add(section);
            }
        }
        // Read before initLoader so that getData can hand the cached report to the loader; null
        // when nothing is cached yet.
        report = getPreferences().getCourseStore(getCourseId()).getUserReport();
        // All callbacks work on the activity's report field: loadData fetches, setData stores the
        // result, getData returns the current value and onDataReady reads it to fill the views.
        getSupportLoaderManager().initLoader(7, savedInstanceState, new ExerciseReportLoaderTask() {
            @Override
            protected void setData(Object data) {
                SimpleUserReport r = (SimpleUserReport) data;
                report = r;
            }

            @Override
            protected void onDataReady() {
                final UserReportActivity activity = UserReportActivity.this;
                // This local hides the field so the rest of the method reads the report as it was
                // when the data became ready.
                SimpleUserReport report = activity.report;

                // Initialize header text views.
                String timestamp = activity.getString(R.string.user_report_created_time,
                        TimeUtils.formatDateTime(report.getUpdatedTime()));
                Quiz quiz = AccountManager.getInstance().getCurrentUser().getQuiz();
                CourseWithConfig cc = null;
                // The quiz name is added on a second line only when the current user has a quiz.
                if (quiz != null) {
                    timestamp += '\n' + activity.getString(R.string.user_report_quiz_range,
                            quiz.getName());
                }
                activity.timestampView.setText(timestamp);

                // The share button on the right of the bar is shown only when the report has a
                // forecast score.
                activity.reportBar.setRightVisible(report.hasForcastScore());

                activity.reportBar.setDelegate(activity.shareListener);

                UserReportForecastView forecastView = activity.forecastView;
                ReportTrendView trendView = forecastView.trendView;
                // The trend is drawn at once. Clearing pendingData and storing currentData records
                // this trend as the one already shown.
                ReportTrendView.TrendData trendData = new ReportTrendView.TrendData(report.getFullMark(),
                        report.getTrends());
                trendView.renderData(trendData);
                trendView.pendingData = null;
                trendView.currentData = trendData;
                forecastView.trendAxis.setMaxValue(report.getFullMark());
                // The distribution block appears only when sigma is positive; GONE also frees its
                // layout space.
                if (report.getSigma() > 0.0) {
                    forecastView.distContainer.setVisibility(View.VISIBLE);
                    forecastView.distView.setReport(report, false);
                    forecastView.distAxis.setMaxValue(report.getFullMark());
                } else {
                    forecastView.distContainer.setVisibility(View.GONE);
                }
                if (report.hasForcastScore()) {
                    forecastView.forecastNotEmptyContainer.setVisibility(View.VISIBLE);
                    forecastView.forecastEmptyTipView.setVisibility(View.GONE);
                    // Rounded to the nearest whole score, e.g. 72.5 becomes 73.
                    int forecastScore = (int) Math.round(report.getForecastScore());
                    forecastView.forecastView.setValue(forecastScore, false);
                } else {
                    // INVISIBLE keeps the score block's space in the layout while the empty tip is
                    // shown.
                    forecastView.forecastNotEmptyContainer.setVisibility(View.INVISIBLE);
                    forecastView.forecastEmptyTipView.setVisibility(View.VISIBLE);
                }
                // The two last-year lines appear only when last-year text exists. The max score is
                // cut by the int cast, e.g. 89.9 shows as 89.
                if (report.getLastYearText() != null) {
                    forecastView.maxDoneLastYear.setText("\u2022 " + report.getLastYearText()
                            + "\u5168\u7ad9\u6700\u9ad8\u7b54\u9898\u91cf\u4e3a"
                            + Integer.toString(report.getLastYearMaxQuestionCount()) + "\u9053");
                    forecastView.maxScoreLastYear.setText("\u2022 " + report.getLastYearText()
                            + "\u5168\u7ad9\u6700\u9ad8\u5206\u4e3a"
                            + Integer.toString((int) report.getLastYearMaxScore()));
                    forecastView.maxScoreLastYear.setVisibility(View.VISIBLE);
                    forecastView.maxDoneLastYear.setVisibility(View.VISIBLE);
                } else {
                    forecastView.maxDoneLastYear.setVisibility(View.GONE);
                    forecastView.maxScoreLastYear.setVisibility(View.GONE);
                }
                // Absent values pass MagicIntView.EMPTY_VALUE to the view instead of a number.
                int maxForecastScore = report.hasMaxForecastScore()
                        ? (int) Math.round(report.getMaxForecastScore()) : MagicIntView.EMPTY_VALUE;
                forecastView.maxForecastView.setValue(maxForecastScore, false);
                int scoreRank = report.hasScoreRankIndex() ? report.getScoreRankIndex() : MagicIntView.EMPTY_VALUE;
                forecastView.myRankView.setValue(scoreRank, false);
                forecastView.totalCountView.setValue(report.getTotalUserCount(), false);
                forecastView.checkinCountView.setContentValue(report.getExerciseDay(), false);
                String unit = forecastView.getContext().getString(R.string.second);
                // Converts seconds to the largest fitting unit and rounds. 5400 s gives 1.5, shown
                // as 2 hours. 90 s gives 1.5, shown as 2 minutes. Exactly 3600 s falls to the
                // minute branch as 60 minutes, and 60 s or less stays in seconds.
                int exerciseTime = report.getExerciseTime();
                if (exerciseTime > 3600L) {
                    unit = forecastView.getContext().getString(R.string.hour);
                    exerciseTime = Math.round(exerciseTime / 3600.0F);
                } else if (exerciseTime > 60L) {
                    unit = forecastView.getContext().getString(R.string.minute);
                    exerciseTime = Math.round(exerciseTime / 60.0F);
                }
                forecastView.answerTimeView.unitView.setText(unit);
                forecastView.answerTimeView.setContentValue(exerciseTime, false);
                forecastView.exerciseCountView.setContentValue(report.getExerciseCount(), false);
                UserReportExerciseView exerciseView = forecastView.exerciseView;
                exerciseView.answerCountView.setValue(report.getAnswerCount(), false);
                exerciseView.maxAnswerCountView.setValue(report.getMaxQuestionCount(), false);
                int countRank = report.hasCountRankIndex() ? report.getCountRankIndex() : MagicIntView.EMPTY_VALUE;
                exerciseView.myRankView.setValue(countRank, false);
                exerciseView.totalCountView.setValue(report.getTotalUserCount(), false);
                // Percentage of correct answers, rounded. For example, 37 correct out of 50
                // answered gives 74. It is shown only when a forecast score exists; otherwise the
                // view gets EMPTY_VALUE.
                int correctRate = report.hasForcastScore()
                        ? Math.round((float) report.getCorrectCount() / report.getAnswerCount() * 100.0F)
                        : MagicIntView.EMPTY_VALUE;
                exerciseView.correctRateView.setValue(correctRate, false);

                boolean show = ConfigManager.getInstance().serverConfig.getTipConfig()
                        .isShowReportTip();
                Quiz q = AccountManager.getInstance().getCurrentUser().getQuiz();

                // The header tip is hidden when the server config turns it off, when the user has
                // no quiz, or when the quiz id is 0.
                if (!show || q == null || q.getId() == 0) {
                    activity.headerTipView.setVisibility(View.GONE);
                } else {
                    cc = CourseManager2.getInstance().getCourseConfig(q.getId(),
                            activity.getCourseId());

                    String content = "";
                    String syllabus = "";

                    // content stays empty when there is no course config or properties. It becomes
                    // null when the quiz date or the syllabus is missing. Both cases hide the tip
                    // through the isEmpty check below.
                    if (cc != null && cc.getProperties() != null) {
                        syllabus = cc.getProperties()
                                .getProperty("syllabus");
                        if (q.getDate() != null && syllabus != null) {
                            content = activity.getString(R.string.tip_report_with_quiz, q.getDate(), syllabus);
                        } else {
                            content = null;
                        }
                    }

                    if (TextUtils.isEmpty(content)) {
                        activity.headerTipView.setVisibility(View.GONE);
                    } else {
                        activity.headerTipView.setTipText(content);
                        activity.headerTipView.setVisibility(View.VISIBLE);
                    }
                }

                // Posted so it runs after layout, when the tip has its measured height. A visible
                // tip is scrolled just out of view. Otherwise the magic manager is refreshed at
                // the current position.
                activity.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.headerTipView.getVisibility() == View.VISIBLE) {
                            activity.scrollView.scrollTo(0, activity.headerTipView.getHeight());
                        } else {
                            activity.scrollView.magicManager.refresh();
                        }
                    }
                });
            }

            @Override
            protected Object getData() {
                // Returns the cached report until setData replaces it with a fetched one.
                return report;
            }

            @Override
            protected Object loadData() throws Exception {
                // Fetches a fresh report for this course; the result goes to setData.
                return getPreferences().fetchUserReport(getCourseId());
            }

            @Override
            protected LoaderConfig getDialogDelegate() {
                return dialogDelegate;
            }

            @Override
            protected Class<? extends FbDialogFragment> getErrorDialogClass() {
                return null;
            }

            @Override
            protected void showLoading() {
                dialogDelegate.showDialog(LoadingDataDialog.class, null);
            }

            @Override
            protected void dismissLoading(boolean success) {
                dialogDelegate.dismissDialog(LoadingDataDialog.class);
            }
        });
        // Meta data is requested only when a cached report exists. The merged report is saved back
        // so the next cached read includes it.
        if (report != null) {
            try {
                new UserReportMetaApi(getCourseId(), AccountManager.getInstance().getUserId()) {
                    @Override
                    protected void onSuccess(Object data) {
                        SimpleUserReportMeta m = (SimpleUserReportMeta) data;
                        super.onSuccess(m);
                        // The field is checked again because this callback runs later, after the
                        // loader may have replaced it.
                        if (report != null) {
                            report.set(m);
                            getPreferences().getCourseStore(getCourseId()).saveUserReport(report);
                        }
                    }
                }.call(this);
            } catch (LoginException e) {
                // A login failure is only logged; the screen still shows the report without the
                // meta update.
                Logger.log(this, e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareAgent is created only when a share target is first used, so it may still be null
        // here. Its shared images are cleared before the reference is dropped.
        if (shareAgent != null) {
            shareAgent.clearSharedImages();
            shareAgent = null;
        }
    }

    /**
     * Opens the share dialog and connects its callbacks to shareTarget.
     */
    ReportBar.OnShareListener shareListener = new ReportBar.OnShareListener() {
        @Override
        public void onShare() {
            ShareDialogFragment fragment = dialogDelegate
                    .showDialogAndGet(ShareDialogFragment.class, null);
            fragment.shareListener = shareTarget;
        }
    };

    private ShareAgent shareAgent;
    /**
     * Each channel builds the same anonymous ShareAgent if none exists yet, so whichever channel
     * is used first creates it and later channels reuse it. Its share URL is built from the course
     * id and the sharedId returned in ShareInfo.
     */
    ShareDialogFragment.ShareTarget shareTarget = new ShareDialogFragment.ShareTarget() {
        @Override
        public void onShareWechat() {
            if (shareAgent == null) {
                shareAgent = new ShareAgent() {
                    @Override
                    protected ReportRequest createShareApi() {
                        return ReportRequest.create(getCourseId());
                    }

                    @Override
                    protected String buildShareUrl(ShareInfo result) {
                        return ImageUrlUtils.getReportShareUrl(getCourseId(),
                                result.getSharedId());
                    }
                };
            }
            // Shares into a WeChat chat session; the timeline callback below differs only in where
            // the share goes.
            shareAgent.shareToWechatSession(UserReportActivity.this);

        }

        @Override
        public void onShareWechatTimeline() {
            if (shareAgent == null) {
                shareAgent = new ShareAgent() {
                    @Override
                    protected ReportRequest createShareApi() {
                        return ReportRequest.create(getCourseId());
                    }

                    @Override
                    protected String buildShareUrl(ShareInfo result) {
                        return ImageUrlUtils.getReportShareUrl(getCourseId(),
                                result.getSharedId());
                    }
                };
            }
            shareAgent.shareToWechatTimeline(UserReportActivity.this);
        }

        @Override
        public void onShareWeibo(String pictureUrl, String text) {
            if (shareAgent == null) {
                shareAgent = new ShareAgent() {
                    @Override
                    protected ReportRequest createShareApi() {
                        return ReportRequest.create(getCourseId());
                    }

                    @Override
                    protected String buildShareUrl(ShareInfo result) {
                        return ImageUrlUtils.getReportShareUrl(getCourseId(),
                                result.getSharedId());
                    }
                };
            }
            // Weibo gets the dialog's picture URL and text as a titled file share.
            shareAgent.shareTitledFile(UserReportActivity.this, pictureUrl, text);
        }

        @Override
        public void onShareOther(String pictureUrl, String text) {
            if (shareAgent == null) {
                shareAgent = new ShareAgent() {
                    @Override
                    protected ReportRequest createShareApi() {
                        return ReportRequest.create(getCourseId());
                    }

                    @Override
                    protected String buildShareUrl(ShareInfo result) {
                        return ImageUrlUtils.getReportShareUrl(getCourseId(),
                                result.getSharedId());
                    }
                };
            }
            // Any other target gets the picture URL and text through shareTextOrFile.
            shareAgent.shareTextOrFile(UserReportActivity.this, pictureUrl, text);
        }
    };

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Runs after the base theme so the timestamp's background and text colours use the
        // report-specific resources.
        DialogManager.getInstance()
                .setBackgroundColor((View) timestampView, R.color.bg_report_timestamp)
                .setTextColor(timestampView, R.color.text_report_timestamp);
    }
}
