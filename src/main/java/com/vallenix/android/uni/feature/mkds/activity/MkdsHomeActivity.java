/*
 * Runs the jam history screen. A background load gathers the latest info, the current jam, an
 * optional report for the previous (head) jam and the user's report briefs, then builds a list of
 * distinct labels from them. On success, onPostExecute sets up the banner through refreshBanner,
 * wires the label menu and calls refreshGraph. refreshGraph filters the briefs by the selected
 * label, sorts them by start time and plots scores as percentages of full mark. Selecting a point
 * calls showReport, which fills the detail area and starts a LoadReportTask. That task reads
 * labelReports and latestInfo from this activity and writes selectedInfo back. The whole load runs
 * again on create, on pull-to-refresh and on the submit broadcast.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsReportBrief;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.vallenix.android.uni.ui.chart.SeriesLinearView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DateFormatter;
import unnamed.ExerciseReportManager;
import unnamed.LatestInfoLoader;
import unnamed.ListLoader;
import unnamed.LoaderParams;
import unnamed.Logger;
import unnamed.MkdsInfoManager;
import unnamed.MkdsLatestInfoLogic;
import unnamed.MkdsNavigator;
import unnamed.ReceiverBuilder;
import unnamed.RefreshHandler;
import unnamed.ReportBriefsLoader;
import unnamed.TimeService;

public class MkdsHomeActivity extends BaseActivity {
    /**
     * Set by loadInBackground; package-visible so LoadReportTask can read the jam and user
     * versions from it.
     */
    MkdsLatestInfo latestInfo;
    MkdsInfo currentInfo;
    /**
     * Written by LoadReportTask for the point it was started with and read by the final-report
     * entry's click listener; it stays null until such a task finds an info.
     */
    MkdsInfo selectedInfo;
    /**
     * Set, together with previousReport, only when the current jam has a head jam that has already
     * ended and whose report was created; refreshBanner needs both to offer the report banner.
     */
    private MkdsInfo previousInfo;
    private ExerciseReport previousReport;
    /**
     * Kept so each new showReport call can cancel the task started by the previous one.
     */
    private AsyncTask reportTask;

    /**
     * Distinct jam labels in order of first appearance among reportBriefs, possibly with the
     * current jam's label placed first; the label menu is built from this list.
     */
    ArrayList<IdName> labels = new ArrayList<IdName>();
    IdName selectedLabel;
    List<MkdsReportBrief> reportBriefs = new ArrayList<MkdsReportBrief>();
    /**
     * The briefs of selectedLabel sorted by start time. Graph point indices map onto this list,
     * and an index equal to its size means the extra placeholder point for the current jam.
     */
    List<MkdsReportBrief> labelReports = new ArrayList<MkdsReportBrief>();

    /**
     * Makes onDrawn apply the initial scroll only once after each setData call.
     */
    private boolean graphTouched = false;

    /**
     * Set by pull-to-refresh so the load's onPostExecute knows to end the refresh animation.
     */
    boolean refreshing = false;
    private AsyncTask<Void, Integer, Boolean> loadDataTask;
    private List<SeriesLinearView.DataPoint> scores = new ArrayList<SeriesLinearView.DataPoint>();
    private List<SeriesLinearView.DataPoint> averageScores = new ArrayList<SeriesLinearView.DataPoint>();

    /**
     * Y-axis steps in percent, matching plotted values that are scores scaled to 0..100 of full
     * mark.
     */
    private static int[] scoreSteps = new int[]{0, 20, 40, 60, 80, 100};

    @ViewId(R.id.title_bar)
    BackAndFinishBar titleBar;

    @ViewId(R.id.pull_refresh_container)
    PtrFrameLayout pullRefreshContainer;

    @ViewId(R.id.mkds_home_main_wrapper)
    ViewGroup mainWrapper;

    @ViewId(R.id.mkds_banner)
    ViewGroup banner;

    @ViewId(R.id.mkds_banner_title)
    TextView bannerTitleView;

    @ViewId(R.id.mkds_banner_btn)
    Button bannerBtn;

    @ViewId(R.id.mkds_history_label_indicator)
    ImageView labelMenuView;

    @ViewId(R.id.mkds_label_container)
    ViewGroup labelContainer;

    @ViewId(R.id.mkds_history_label)
    TextView labelView;

    @ViewId(R.id.mkds_history_graph)
    SeriesLinearView graphView;

    @ViewId(R.id.enter_final_report)
    ViewGroup enterFinalReportContainer;

    @ViewId(R.id.mkds_home_main_scroll)
    ScrollView scrollView;

    @ViewId(R.id.mkds_home_report_area)
    ViewGroup reportArea;

    @ViewId(R.id.mkds_home_tip_area)
    ViewGroup tipArea;
    @ViewId(R.id.mkds_home_tip_title)
    TextView tipTitleView;
    @ViewId(R.id.mkds_home_tip_content_wrapper)
    ViewGroup tipContentWrapper;

    @ViewId(R.id.mkds_home_report_title)
    TextView reportTitleView;

    @ViewId(R.id.mkds_home_report_attend)
    TextView attendView;

    @ViewId(R.id.mkds_home_report_score)
    TextView scoreView;

    @ViewId(R.id.mkds_home_report_defeat)
    TextView defeatView;

    @ViewId(R.id.mkds_home_report_navigate)
    View reportBtn;

    @Override
    protected final int getLayoutId() {
        return R.layout.mkds_home_activity;
    }

    @Override
    public final ReceiverBuilder getReceiverBuilder() {
        // Registers the submit action so that handleIntent reloads everything after a jam is
        // submitted.
        return super.getReceiverBuilder().addAction("mkds.action.submit", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if ("mkds.action.submit".equals(intent.getAction())) {
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept hidden until the first successful load makes it visible.
        mainWrapper.setVisibility(View.GONE);

        Logger.setupPullRefresh(this, pullRefreshContainer, new RefreshHandler() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadDataTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a load that
            // finishes after destruction does not touch this activity's views.
            loadDataTask.cancel(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one the enroll button in refreshBanner uses. A successful enroll
        // flips latestInfo to enrolled locally and redraws only the banner, without a reload.
        if (requestCode == 1) {
            if (latestInfo != null && !latestInfo.isJamEnrolled() && resultCode == Activity.RESULT_OK
                    && data.getIntExtra("enroll_result", 0) == 1) {
                latestInfo.setJamEnrolled(true);
                refreshBanner();
            }
        }
    }

    final void loadData() {
        final MkdsHomeActivity activity = this;
        dialogHelper.showDialog(LoadingDataDialog.class, null);
        // Cancelling the earlier load means only the newest task reaches onPostExecute and updates
        // the views.
        if (loadDataTask != null) {
            loadDataTask.cancel(true);
        }
        loadDataTask = new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return loadInBackground();
            }

            @Override
            protected void onPostExecute(Boolean res) {
                super.onPostExecute(res);

                if (refreshing) {
                    refreshing = false;
                    pullRefreshContainer.refreshComplete();
                }

                // res is true only when at least one label was found; otherwise a toast is shown
                // and the screen closes.
                if (res) {
                    refreshBanner();
                    labelContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 计算标签元素在当前屏幕中的位置（不包括状态栏），用于定位菜单
                            int[] xy = new int[]{0, 0};
                            labelMenuView.getLocationOnScreen(xy);
                            Rect frame = new Rect();
                            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                            int statusBarHeight = frame.top;// 状态栏高度

                            // 减去菜单三角形的高度
                            int menuTriangleHeight = getResources().getDimensionPixelSize(R.dimen.mkds_menu_triangle);

                            // Example: icon at screen y 300, status bar 60, icon height 40 and
                            // triangle 10 give 300 - 60 + 40 - 10 = 270, which puts the menu's
                            // triangle tip at the icon's bottom edge.
                            int marginTop = xy[1] - statusBarHeight + labelMenuView.getHeight() - menuTriangleHeight;
                            int rightWidth = getResources().getDimensionPixelSize(R.dimen.mkds_menu_right_width);
                            // This is the gap from the icon's right edge to the wrapper's right
                            // edge, minus the menu's right width. For example, wrapper 1080, icon
                            // x 900, width 40 and rightWidth 100 give 1080 - 940 - 100 = 40.
                            int marginRight = mainWrapper.getWidth() - (xy[0] + labelMenuView.getWidth()) - rightWidth;
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList(MenuFragment.dataKey, labels);
                            bundle.putInt(MenuFragment.selectedIdKey, selectedLabel.getId());
                            bundle.putInt(MenuFragment.marginRightKey, marginRight);
                            bundle.putInt(MenuFragment.marginTopKey, marginTop);
                            MenuFragment menuFragment = dialogHelper.showDialog(MenuFragment.class, bundle);
                            // Choosing a label only changes selectedLabel and redraws the graph
                            // from data already loaded; nothing is fetched again.
                            menuFragment.listener = new MenuFragment.OnMenuItemSelectedListener() {
                                @Override
                                public void onItemSelected(IdName selected) {
                                    Analytics.getInstance().logEvent(activity, "fb_mkds_history_type_change");
                                    selectedLabel = selected;
                                    labelView.setText(selectedLabel.getName());
                                    refreshGraph();
                                }
                            };
                        }
                    });
                    // A label chosen earlier is kept across reloads; only when none has been
                    // chosen yet does the first label become the default.
                    if (selectedLabel == null && labels.size() > 0) {
                        selectedLabel = labels.get(0);
                    }
                    labelView.setText(selectedLabel.getName());
                    refreshGraph();
                    mainWrapper.setVisibility(View.VISIBLE);
                } else {
                    DensityUtils.showToast(activity, "加载数据失败,请重试");
                    activity.finish();
                }
                // Reached after both outcomes, so the loading dialog never stays up.
                dialogHelper.dismissDialog(LoadingDataDialog.class);
            }

            private Boolean loadInBackground() {
                try {
                    // Read once so the previous jam's end-time check compares against a single
                    // clock value.
                    long realTime = TimeService.getInstance().currentTime();
                    latestInfo = MkdsLatestInfoLogic.getInstance().getLatestInfo(activity);
                    currentInfo = MkdsInfoManager.getInstance().getMkdsInfo(latestInfo.getJamId(), latestInfo.getJamVersion());
                    // Without a valid current jam the whole load fails, and the screen closes in
                    // onPostExecute.
                    if (currentInfo == null || currentInfo.getId() == 0) {
                        return false;
                    }
                    // 上期模考已结束且报告已生成时，加载上期报告
                    if (currentInfo.getHeadJamId() != 0 && latestInfo.isJamSubmitted() && latestInfo.isReportCreated()) {
                        previousInfo = MkdsInfoManager.getInstance().getMkdsInfo(currentInfo.getHeadJamId(), latestInfo.getJamVersion());
                        // realTime later than the previous jam's end means it is over; its own
                        // latest info is then loaded to see whether its report exists.
                        if (previousInfo != null && previousInfo.getId() != 0 && realTime > previousInfo.getEndTime()) {
                            MkdsLatestInfo previousLatestInfo = (MkdsLatestInfo) new LatestInfoLoader(previousInfo.getId())
                                    .load(activity, false);
                            if (previousLatestInfo.isReportCreated()) {
                                previousReport = ExerciseReportManager.getInstance().getReport(currentInfo.getCourseId(),
                                        previousInfo.getId(), latestInfo.getUserVersion());
                            }
                        }
                    }

                    ListLoader<LoaderParams.Key, List<MkdsReportBrief>> reportsLoader = new ReportBriefsLoader(
                            latestInfo.getUserVersion());
                    // Passing a null key loads the full brief list for the user version given to
                    // the loader.
                    reportBriefs = reportsLoader.load(null, false);

                    // 如果最新一期模考已完成且报告已生成，列表中又没有它，则把它加到报告列表开头
                    if (isLatestJamDone(latestInfo, currentInfo) && latestInfo.isReportCreated()) {
                        ExerciseReport currentReport = ExerciseReportManager.getInstance().getReport(currentInfo.getCourseId(),
                                currentInfo.getId(), latestInfo.getUserVersion());
                        // Every brief is checked for the current jam's id so the synthesized brief
                        // is never added twice.
                        boolean hasSame = false;
                        for (MkdsReportBrief reportBrief : reportBriefs) {
                            if (reportBrief.getId() == currentInfo.getId()) {
                                hasSame = true;
                            }
                        }
                        if (!hasSame) {
                            MkdsReportBrief brief = new MkdsReportBrief();
                            brief.setCourseId(currentInfo.getCourseId());
                            brief.setId(currentInfo.getId());
                            brief.setStartTime(currentInfo.getStartTime());
                            brief.setEndTime(currentInfo.getEndTime());
                            brief.setAttend(true);
                            brief.setJamLabel(currentInfo.getJamLabel());
                            brief.setSubject(currentInfo.getSubject());
                            brief.setFullMark(currentInfo.getFullMark());
                            brief.setScore(currentReport.getScore());
                            // A missing jam stat yields an average of 0 here and a total of 0
                            // users below, instead of failing the load.
                            brief.setAvgScore(currentReport.getJamStat() == null ? 0 : currentReport.getJamStat().getAvgScore());
                            // scoreRank is divided by 100 here, and showReport multiplies by 100
                            // for display. For example, 85 becomes 0.85 here and is shown as 85
                            // percent.
                            brief.setScoreRank((float) currentReport.getScoreRank() / 100);
                            int totalUser = currentReport.getJamStat() == null ? 0 : currentReport.getJamStat()
                                    .getTotalUser();
                            brief.setTotalUser(totalUser);
                            reportBriefs.add(0, brief);
                        }
                    }

                    // Labels are deduplicated by id and the first occurrence wins, so their order
                    // follows reportBriefs, including any brief prepended above.
                    labels = new ArrayList<IdName>();
                    List<Integer> ids = new ArrayList<Integer>();
                    for (MkdsReportBrief brief : reportBriefs) {
                        IdName label = brief.getJamLabel();
                        if (label != null && !ids.contains(label.getId())) {
                            labels.add(label);
                            ids.add(label.getId());
                        }
                    }

                    boolean isLabelExist = false;
                    for (IdName label : labels) {
                        if (currentInfo.getJamLabel() != null && label.getId() == currentInfo.getJamLabel().getId()) {
                            isLabelExist = true;
                            break;
                        }
                    }
                    // The current jam's label is put first only when the jam counts as done and no
                    // brief carries that label yet, so a done jam whose report is still missing
                    // can still be selected and shown as a placeholder point.
                    if (!isLabelExist && isLatestJamDone(latestInfo, currentInfo) && currentInfo.getJamLabel() != null) {
                        labels.add(0, currentInfo.getJamLabel());
                    }
                    // No labels means nothing to plot, which is treated as a failed load.
                    return labels.size() > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
        loadDataTask.execute();
    }

    private static boolean isLatestJamDone(MkdsLatestInfo latestInfo, MkdsInfo currentInfo) {
        // Done means submitted, or created with the end time already passed. For example, a
        // created jam whose end time is still ahead is not done.
        return latestInfo.isJamSubmitted()
                || (latestInfo.isJamCreated() && TimeService.getInstance().currentTime() > currentInfo.getEndTime());
    }

    private void refreshBanner() {
        boolean hasExamTimeEnd = false;
        // hasExamTimeEnd becomes true once the current time reaches the current jam's end time.
        if (TimeService.getInstance().currentTime() < currentInfo.getEndTime()) {
            hasExamTimeEnd = false;
        } else {
            hasExamTimeEnd = true;
        }

        // 108000000 毫秒即 30 小时
        if (hasExamTimeEnd && previousReport != null && previousInfo != null
                && TimeService.getInstance().currentTime() - previousInfo.getEndTime() < 108000000L) {
            // This branch runs only while the current jam has ended and the previous jam ended
            // less than 30 hours ago, for example 10 hours after its end. It then offers the
            // previous report.
            bannerBtn.setText("查看报告");
            bannerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts at -1 and takes the score of the brief whose id matches the current
                    // jam; if none matches, the click does nothing.
                    double score = -1.0;
                    for (MkdsReportBrief reportBrief : reportBriefs) {
                        if (reportBrief.getId() == currentInfo.getId()) {
                            score = reportBrief.getScore();
                            break;
                        }
                    }
                    if (score >= 0) {
                        Analytics.getInstance().logPageAction("mkds_history_page", "view_total_report", "");
                        MkdsNavigator.toTotalReport(MkdsHomeActivity.this, currentInfo.getCourseId(),
                                currentInfo.getHeadJamId(), score, MkdsHomeActivity.class.getSimpleName());
                    }
                }
            });
            String tip = String.format(getString(R.string.mkds_report_banner_title), previousInfo.getSubject());
            bannerTitleView.setText(tip);
            banner.setVisibility(View.VISIBLE);
        } else {
            // If the current jam has already ended, the final else below simply hides the banner.
            if (!hasExamTimeEnd) {
                long now = TimeService.getInstance().currentTime();
                // Recomputed from a fresh time reading, so it can turn true if the end time passed
                // after the first check.
                hasExamTimeEnd = now > currentInfo.getEndTime();
                // Checked in priority order: report created or submitted hides the banner, then
                // created, then enrolled, then not enrolled.
                if (latestInfo.isReportCreated() || latestInfo.isJamSubmitted()) {
                    hideBanner();
                } else if (latestInfo.isJamCreated()) {
                    if (hasExamTimeEnd) {
                        hideBanner();
                    } else {
                        showEnterExamBanner();
                    }
                } else if (latestInfo.isJamEnrolled()) {
                    final MkdsHomeActivity fthis = this;
                    // An enrolled user sees a confirmation until PREVIEW_QUESTION_TIME before the
                    // start. From then until LATE_TIME after the start, the user is offered entry.
                    // After that the banner hides.
                    if (now < currentInfo.getStartTime() - MkdsInfo.PREVIEW_QUESTION_TIME) {
                        bannerBtn.setText("报名成功");
                        bannerBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Analytics.getInstance().logSimpleEvent("fb_mkds_sign_page_show_from_mkds_page");
                                MkdsNavigator.toMkdsDetail(fthis, 3, 0);
                            }
                        });
                        showBannerTitle();
                    } else if (now <= currentInfo.getStartTime() + MkdsInfo.LATE_TIME) {
                        showEnterExamBanner();
                    } else {
                        hideBanner();
                    }
                } else {
                    // Enrollment is offered only before the start time. Its result comes back
                    // through onActivityResult with request code 1, which updates the banner.
                    if (now < currentInfo.getStartTime()) {
                        bannerBtn.setText("立即报名");
                        final Activity fthis = this;
                        bannerBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Analytics.getInstance().logSimpleEvent("fb_mkds_sign_page_show_from_mkds_page");
                                Intent intent = new Intent(fthis, MkdsDetailActivity.class);
                                intent.putExtra("from", 3);
                                intent.putExtra("count.enter", 0);
                                fthis.startActivityForResult(intent, 1);
                            }
                        });
                        showBannerTitle();
                    } else {
                        hideBanner();
                    }
                }
            } else {
                hideBanner();
            }
        }
    }

    /**
     * Also used by the created-but-not-ended case, so both paths send the user to the current
     * jam's exam.
     */
    private void showEnterExamBanner() {
        bannerBtn.setText("进入考场");
        final MkdsHomeActivity fthis = this;
        bannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().logSimpleEvent("fb_mkds_exam_history_page_enter");
                MkdsNavigator.toExam(fthis, currentInfo);
            }
        });
        showBannerTitle();
    }

    private void hideBanner() {
        banner.setVisibility(View.GONE);
    }

    private void showBannerTitle() {
        bannerTitleView.setText(currentInfo.getSubject());
        banner.setVisibility(View.VISIBLE);
    }

    final void refreshGraph() {
        // Defaults to the first label; with no labels at all, labelId 0 matches only briefs whose
        // label id is 0.
        if (selectedLabel == null && labels.size() > 0) {
            selectedLabel = labels.get(0);
        }
        int labelId = selectedLabel != null ? selectedLabel.getId() : 0;
        labelReports = new ArrayList<MkdsReportBrief>();
        for (MkdsReportBrief b : reportBriefs) {
            if (b.getJamLabel() != null
                    && b.getJamLabel().getId() == labelId) {
                // Inserting at index 0 reverses the source order. The stable sort below keeps that
                // reversed order only among briefs with equal start times.
                labelReports.add(0, b);
            }
        }

        // 按开始时间排序
        Collections.sort(labelReports, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                MkdsReportBrief one = (MkdsReportBrief) o;
                MkdsReportBrief two = (MkdsReportBrief) o2;
                if (one.getStartTime() == two.getStartTime()) {
                    return 0;
                }
                // Ascending start time, so the most recent jam ends up as the last point.
                return one.getStartTime() > two.getStartTime() ? 1 : -1;
            }
        });

        scores.clear();
        averageScores.clear();
        boolean containCurrentJam = false;
        for (MkdsReportBrief labelReport : labelReports) {
            String tip = DateFormatter.formatDate(labelReport.getStartTime());
            // Plotted as a percentage of full mark, for example a score of 60 out of 150 plots at
            // 40, while the point's text shows the raw score.
            SeriesLinearView.DataPoint scorePoint = new SeriesLinearView.DataPoint((float) labelReport.getScore()
                    / labelReport.getFullMark() * 100,
                    tip, formatScore(labelReport.getScore()));
            scores.add(scorePoint);

            SeriesLinearView.DataPoint averageScorePoint = new SeriesLinearView.DataPoint(
                    (float) labelReport.getAvgScore() / labelReport.getFullMark() * 100,
                    tip, formatScore(labelReport.getAvgScore()));
            averageScores.add(averageScorePoint);

            // Compared against latestInfo's jam id to tell whether the current jam already has a
            // real point.
            if (labelReport.getId() == latestInfo.getJamId()) {
                containCurrentJam = true;
            }
        }
        // A done current jam with no brief under the selected label gets an empty "?" point. Its
        // index equals labelReports.size(), which makes showReport show the tip area instead of a
        // report.
        if (!containCurrentJam && isLatestJamDone(latestInfo, currentInfo)) {
            if (selectedLabel.getId() == currentInfo.getJamLabel().getId()) {
                scores.add(new SeriesLinearView.DataPoint(SeriesLinearView.DataPoint.EMPTY_VALUE, "本期", "?"));
                averageScores.add(new SeriesLinearView.DataPoint(SeriesLinearView.DataPoint.EMPTY_VALUE, "本期", "?"));
            }
        }
        final MkdsHomeActivity activity = this;
        graphView.setSelectListener(new SeriesLinearView.SelectListener() {
            @Override
            public void onIndexSelected(int index) {
                Analytics.getInstance().logEvent(activity, "fb_mkds_history_change");
                showReport(index);
            }

            @Override
            public void onTouchStateChanged(boolean state) {
                if (state) {
                    // While the graph is being touched, the scroll view must not take over the
                    // gesture, so horizontal drags reach the graph.
                    scrollView.requestDisallowInterceptTouchEvent(true);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
            }

            @Override
            public void onDrawn() {
                // The scroll runs once per data set: graphTouched is reset just before setData and
                // set again here on the first draw.
                if (!graphTouched) {
                    graphTouched = true;
                    SeriesLinearView.PointView pointView = graphView.pointView;
                    if (pointView.getWidth() <= pointView.contentWidth) {
                        pointView.scrollTo(0, 0);
                    } else {
                        pointView.scrollTo(pointView.getWidth() - pointView.contentWidth, 0);
                    }
                }
            }
        });
        // Must be reset before setData so the draw it triggers applies the initial scroll.
        graphTouched = false;
        graphView.setData(scoreSteps, scores, averageScores);
        // Shows the details for whichever point the graph reports as focused after the new data is
        // set.
        showReport(graphView.getFocusIndex());
    }

    private void showReport(int index) {
        // Cancelling the earlier task stops its onPostExecute from running, so a slow earlier
        // lookup cannot change the entry's visibility after a newer selection.
        if (reportTask != null) {
            reportTask.cancel(true);
        }
        // Started before the index check, so the placeholder index also runs it, and the task then
        // hides the final-report entry.
        reportTask = new LoadReportTask(this, index).execute();

        // An index past the briefs is the placeholder for the current jam; the tip shows either
        // the still-running message or the waiting-for-report message, depending on the end time.
        if (index >= labelReports.size()) {
            reportArea.setVisibility(View.GONE);
            tipArea.setVisibility(View.VISIBLE);
            tipTitleView.setText(currentInfo.getSubject());
            tipContentWrapper.removeAllViews();
            if (TimeService.getInstance().currentTime() < currentInfo.getEndTime()) {
                // 考试尚未结束
                getLayoutInflater().inflate(R.layout.mkds_end_exam_tip, tipContentWrapper);
            } else {
                // 考试已结束，等待生成报告
                getLayoutInflater().inflate(R.layout.mkds_wait_report_tip, tipContentWrapper);
            }
        } else {
            reportArea.setVisibility(View.VISIBLE);
            tipArea.setVisibility(View.GONE);
            final MkdsReportBrief brief = labelReports.get(index);
            reportTitleView.setText(brief.getSubject());
            attendView.setText(String.format("共%s人参加", brief.getTotalUser()));
            scoreView.setText(String.format("%s分", Logger.formatNumber(brief.getScore())));

            // scoreRank is stored as a fraction, so for example 0.85 is turned into 85 before
            // formatting and gets a percent sign.
            defeatView.setText(String.format("%s%%", Logger.formatNumber(brief.getScoreRank() * 100)));
            final MkdsHomeActivity fthis = this;
            reportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.getInstance().logEvent(fthis, "fb_mkds_history_report");
                    // The course id here comes from CourseManager, not from the brief.
                    int courseId = CourseManager.getInstance().getCourseId();
                    MkdsNavigator.toReport(fthis, courseId, brief.getId());
                }
            });
            enterFinalReportContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on selectedInfo as last written by a LoadReportTask; if it is still
                    // null, the click does nothing.
                    if (selectedInfo != null) {
                        Analytics.getInstance().logPageAction("mkds_history_page", "view_total_report", "");
                        MkdsNavigator.toTotalReport(fthis, selectedInfo.getCourseId(),
                                selectedInfo.getHeadJamId(), brief.getScore(), MkdsHomeActivity.class.getSimpleName());
                    }
                }
            });
        }
    }

    /**
     * Gives the text label for a graph point, while the plotted value itself is the percentage.
     */
    private static String formatScore(double score) {
        return String.format("%s分", Logger.formatNumber(score));
    }

    /**
     * Dropdown of labels placed with margins the activity computes from the icon position. Tapping
     * an item passes it to listener and dismisses the dropdown; tapping the root view or outside
     * only dismisses.
     */
    public static class MenuFragment extends FbDialogFragment {
        /**
         * Argument keys the activity uses when filling the bundle in its label click handler.
         */
        public static String dataKey = "menu.data";
        public static String selectedIdKey = "menu.data.id.curr";
        public static String marginRightKey = "margin.right";
        public static String marginTopKey = "margin.top";
        /**
         * Action broadcast through the activity's loaderConfig each time the menu is dismissed.
         */
        private static String dismissAction = "MkdsHome.munu.dissmiss";

        private List<IdName> menuItems;
        private int selectedId;
        private int marginRight;
        private int marginTop;

        @ViewId(R.id.mkds_home_menu_container)
        private ViewGroup menuContainer;

        OnMenuItemSelectedListener listener;

        public interface OnMenuItemSelectedListener {
            void onItemSelected(IdName selected);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reads the values the activity put into the bundle; a missing int key yields 0.
            menuItems = getArguments().getParcelableArrayList(dataKey);
            selectedId = getArguments().getInt(selectedIdKey);
            marginRight = getArguments().getInt(marginRightKey);
            marginTop = getArguments().getInt(marginTopKey);
        }

        @Override
        protected final Dialog createDialog(Bundle bundle) {
            // The translucent, title-less theme lets the menu appear over the activity at the
            // given margins.
            final Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(LayoutInflater.from((FbActivity) getActivity()).inflate(
                    R.layout.mkds_home_menu, null));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        @Override
        protected final void initDialog(Dialog dialog) {
            super.initDialog(dialog);
            menuContainer.removeAllViews();
            for (int i = 0; i < menuItems.size(); i++) {
                IdName menuItem = menuItems.get(i);
                // Only the last item hides its divider, so dividers separate items without
                // trailing the list.
                boolean isLast = (i == menuItems.size() - 1);
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.mkds_home_menu_item, null);
                TextView button = (TextView) itemView.findViewById(R.id.mkds_home_menu_text);
                button.setText(menuItem.getName());
                if (isLast) {
                    itemView.findViewById(R.id.mkds_home_menu_divider).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.mkds_home_menu_divider).setVisibility(View.VISIBLE);
                }
                // Marks the item whose id equals the currently selected label id.
                if (menuItems.get(i).getId() == selectedId) {
                    itemView.setSelected(true);
                }

                // The tag stores the position so the shared click handler can look the item up in
                // menuItems.
                itemView.setTag(i);
                final MenuFragment fragment = this;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (Integer) view.getTag();
                        if (fragment.listener != null) {
                            fragment.listener.onItemSelected(menuItems.get(index));
                        }
                        dismiss();
                    }
                });
                menuContainer.addView(itemView);
            }

            // The cast requires the container's parent to be a RelativeLayout; the margins move
            // the container under the label icon.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuContainer.getLayoutParams();
            params.rightMargin = marginRight;
            params.topMargin = marginTop;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // The dismiss broadcast is sent after the base handling, for every way the dialog
            // closes.
            super.onDismiss(dialog);
            ((FbActivity) getActivity()).loaderConfig.sendBroadcast(dismissAction, null);
        }
    }

}
