/*
 * Shows a user's forecast report for a quiz: a score panel with an animated arc, a keypoint radar
 * chart, and two seven-day charts of question counts and correct rates. onCreate offsets the
 * header for the status bar, starts two independent background requests, and wires the scroll and
 * back handlers. The report response is stored in the report field, and renderReport then draws
 * the score panel and radar from that field. The seven-day response goes straight to
 * renderSevenDayCharts. Both responses are observed on the main thread, so all rendering touches
 * views there.
 */
package com.vallenix.android.module.home.zj.zjreport;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.vallenix.android.app.ui.chart.ArcProgressView;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjreport.data.ZJReportBean;
import com.vallenix.android.module.home.zj.zjreport.data.ZJReportSevenBean;
import com.vallenix.android.module.home.zj.zjreport.widget.ZJChartView;
import com.vallenix.android.module.home.zj.zjreport.widget.ZJRadarChartView;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppBarUtils;
import unnamed.DensityUtils;
import unnamed.HomeRequestService;
import unnamed.WindowUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * tiCourse is sent with both requests, while quizId is sent only with the report request.
 */
@Route({"/{tiCourse}/zjuser/report"})
public class ZJUserReportActivity extends BaseActivity {
    @BindView
    public ArcProgressView arcProgressView;
    @BindView
    public TextView score;
    @BindView
    public ZJRadarChartView charView;
    @BindView
    public View viewBackOri;
    @BindView
    public ZJChartView viewQuestionCountChart;
    @BindView
    public View viewAnalysisContainer;
    @BindView
    public TextView viewAnswerNum;
    @BindView
    public TextView viewScoreMax;
    @BindView
    public TextView viewRank;
    @BindView
    public ZJChartView viewCorrectCountChart;
    @BindView
    public View viewQuestionContainer;
    @BindView
    public View viewCorrectContainer;
    @BindView
    public View topContainer;
    @BindView
    public NestedScrollView viewContainer;
    @BindView
    public ImageView viewBack;
    @BindView
    public TextView viewTitle;
    @BindView
    public View viewScorePanelContainer;

    @PathVariable
    public String tiCourse;

    @RequestParam
    public int quizId;

    // Null until the report response arrives; renderScorePanel returns and renderRadarChart hides
    // its section while it is null.
    public ZJReportBean report;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header offsets are applied first; requestData only starts asynchronous calls, so
        // rendering happens later when responses come back.
        initStatusBar();
        requestData();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_zj_user_report;
    }

    public final void renderReport() {
        renderScorePanel();
        renderRadarChart();
    }

    public final void renderRadarChart() {
        // With fewer than three keypoints the whole analysis section is hidden, so the radar is
        // only drawn with three or more axes.
        if(report == null || report.keypointReportList == null || report.keypointReportList.size() <= 2) {
            viewAnalysisContainer.setVisibility(View.GONE);
            return;
        }

        viewAnalysisContainer.setVisibility(View.VISIBLE);

        List<String> axes = new ArrayList<>();
        List<Float> correctRates = new ArrayList<>();
        List<Float> goalRates = new ArrayList<>();
        for(int i = 0; i < report.keypointReportList.size(); i++) {
            String axis = report.keypointReportList.get(i).name;
            // Axis labels keep only their first six characters, so a nine-character name loses its
            // last three; null names pass through unchanged.
            if(axis != null && axis.length() > 6) {
                axis = axis.substring(0, 6);
            }
            axes.add(axis);
            // Rates arrive as percentages and become fractions capped at 1.0: 85 becomes 0.85 and
            // 120 becomes 1.0.
            float correctRate = report.keypointReportList.get(i).correctRate / 100.0f;
            correctRates.add(correctRate > 1.0f ? 1.0f : correctRate);
            float goalRate = report.keypointReportList.get(i).goalRate / 100.0f;
            goalRates.add(goalRate > 1.0f ? 1.0f : goalRate);
        }

        // Both series share the same axes: correct rates in opaque blue, and goal rates in the
        // same blue at alpha 0x62; seriesList order is the order handed to setData.
        ZJRadarChartView.RadarDataSet correctSeries = new ZJRadarChartView.RadarDataSet(correctRates, 0xff3c7cfc, 0xff3c7cfc,
                DensityUtils.dpToPx(0.0f), ZJRadarChartView.RadarDataSet.UNSET, true);
        ZJRadarChartView.RadarDataSet goalSeries = new ZJRadarChartView.RadarDataSet(goalRates, 0x620066ff, 0x620066ff,
                DensityUtils.dpToPx(0.0f), ZJRadarChartView.RadarDataSet.UNSET, false);

        List<ZJRadarChartView.RadarDataSet> seriesList = new ArrayList<>();
        seriesList.add(correctSeries);
        seriesList.add(goalSeries);
        charView.setData(axes, seriesList);
        // Each text view the chart hands back is centred, set to 11sp dark text and given 10dp
        // padding on every side; the isLabel flag is not used.
        charView.setStyleCallback((textView, isLabel) -> {
            textView.setLayoutParams(textView.getLayoutParams());
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(getResources().getColor(R.color.zjcommon_3c464f));
            textView.setTextSize(11f);
            textView.setPadding(DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(10.0f));
        });
    }

    public final void renderSevenDayCharts(List<ZJReportSevenBean> reports) {
        // Only a list of exactly eight entries is drawn; anything else returns early and leaves
        // both chart containers as the layout set them.
        if(reports == null || reports.size() != 8) {
            return;
        }

        viewQuestionContainer.setVisibility(View.VISIBLE);
        viewCorrectContainer.setVisibility(View.VISIBLE);

        List<Float> questions = new ArrayList<>();
        List<Float> corrects = new ArrayList<>();
        List<String> dates = new ArrayList<>();

        // Sorts ascending by day, so an entry with day -1 comes first and the daily points follow
        // in day order for the x-axis.
        Collections.sort(reports, new Comparator<ZJReportSevenBean>() {
            @Override
            public int compare(ZJReportSevenBean o1, ZJReportSevenBean o2) {
                if(o1.day > o2.day) {
                    return 1;
                }
                return -1;
            }
        });

        int questionMax = 0;
        float sevenDayAvg = 0;
        float sevenDayCrtRateAvg = 0;
        for(int i = 0; i < reports.size(); i++) {
            ZJReportSevenBean reportSevenBean = reports.get(i);
            // day == -1 carries the seven-day averages
            if(reportSevenBean.day == -1) {
                sevenDayAvg = reportSevenBean.totalCount;
                sevenDayCrtRateAvg = reportSevenBean.correctRate;
                continue;
            }
            if(questionMax < reportSevenBean.totalCount) {
                questionMax = reportSevenBean.totalCount;
            }
        }
        // The axis maximum is at least 100 and at least the seven-day average, so the average line
        // stays inside the chart.
        if(questionMax < 100) {
            questionMax = 100;
        }
        if(questionMax < sevenDayAvg) {
            questionMax = (int)sevenDayAvg;
        }

        // Rounds up to the next multiple of ten and always adds a step: 137 becomes 140, and 100
        // becomes 110.
        questionMax = (questionMax / 10 + 1) * 10;
        List<ZJChartView.ValueLabel> qvLabels = new ArrayList<>();
        for(int i = 0; i < 11; i++) {
            ZJChartView.ValueLabel v = new ZJChartView.ValueLabel();
            // Eleven labels from 0 to questionMax in tenths using integer division: with 140 they
            // read 0题, 14题 … 140题; with 110 they read 0题, 11题 … 110题.
            v.text = (questionMax * i / 10) + "题";
            qvLabels.add(v);
        }
        List<ZJChartView.ValueLabel> crtLabels = new ArrayList<>();
        for(int i = 0; i < 11; i++) {
            ZJChartView.ValueLabel v = new ZJChartView.ValueLabel();
            // The correct-rate axis is fixed at 0% to 100% in steps of 10, matching the maximum of
            // 100 passed to its chart.
            v.text = (i * 10) + "%";
            crtLabels.add(v);
        }
        for(int i = 0; i < reports.size(); i++) {
            ZJReportSevenBean reportSevenBean = reports.get(i);
            if(reportSevenBean.day == -1) {
                continue;
            }
            // Dates are the day numbers as text, and questions and corrects line up with them
            // index for index.
            dates.add(String.valueOf(reportSevenBean.day));
            questions.add((float) reportSevenBean.totalCount);
            corrects.add(reportSevenBean.correctRate);
        }

        viewQuestionCountChart.setData(qvLabels, dates, questionMax, questions, sevenDayAvg);
        // Correct rates are passed unscaled against a maximum of 100, unlike the radar, which
        // divides them by 100.
        viewCorrectCountChart.setData(crtLabels, dates, 100, corrects, sevenDayCrtRateAvg);
    }

    public final void renderScorePanel() {
        if(report == null) {
            return;
        }

        // The arc runs from 0 to forecastScore divided by fullMark over 1000 ms, so 72 out of 100
        // animates to 0.72.
        arcProgressView.animateProgress(0f, report.forecastScore / report.fullMark, 1000L);
        float finalScore = report.forecastScore;
        // Only the text is clamped at zero, and it is shown with one decimal, so 72 displays as
        // "72.0".
        if(finalScore < 0.0f) {
            finalScore = 0.0f;
        }
        score.setText(String.format("%.1f", finalScore));
        viewAnswerNum.setText(String.valueOf(report.answerCount));
        viewRank.setText(String.valueOf(report.beatRate));
        viewScoreMax.setText(String.format("%.1f", report.maxForecastScore));
    }

    public final void requestData() {
        requestReport();
        requestSevenDayReports();
    }

    public final void requestReport() {
        HomeRequestService.api().getUserReport(tiCourse, quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(v -> {
                    // The progress dialog opens when the subscription starts and is closed in
                    // onAfterResult.
                    getDialogManager().showProgress(this, "");
                })
                .subscribe(new ApiObserverCommon<BaseRsp<ZJReportBean>>(this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<ZJReportBean> data) {
                        // The response is stored before rendering because both render methods read
                        // the field rather than a parameter.
                        report = data.getData();
                        renderReport();
                    }
                });
    }

    public final void requestSevenDayReports() {
        // No progress dialog here; this call runs alongside the report request, and its rendering
        // does not read report.
        HomeRequestService.api().getSevenDayReports(tiCourse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<ZJReportSevenBean>>>(this) {
                    @Override
                    public void handleData(BaseRsp<List<ZJReportSevenBean>> data) {
                        renderSevenDayCharts(data.getData());
                    }
                });
    }

    public final void bindListeners() {
        viewContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
                int[] viewLoc = new int[2];
                // getLocationInWindow fills x and y; only y is compared with the top bar's height.
                viewScorePanelContainer.getLocationInWindow(viewLoc);
                // Runs on every scroll change: once the score panel's top passes under the bar,
                // the bar turns opaque white with a dark title and back icon; otherwise it stays
                // transparent with a white title and icon.
                if(viewLoc[1] < topContainer.getHeight()) {
                    topContainer.setBackgroundColor(getResources().getColor(R.color.white_default));
                    viewTitle.setTextColor(getResources().getColor(R.color.zjsty_3c464f));
                    viewBack.setImageResource(R.drawable.zjsty_icon_back);
                }else {
                    topContainer.setBackgroundColor(getResources().getColor(R.color.zjsty_00ffffff));
                    viewTitle.setTextColor(getResources().getColor(R.color.white_default));
                    viewBack.setImageResource(R.drawable.zjsty_icon_back_white);
                }
            }
        });
        viewBack.setOnClickListener(v -> {
            // The page is finished first, and the click is tracked afterwards.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void initStatusBar() {
        // Immersive mode draws content under a transparent status bar, so both back views are
        // pushed down by the status bar height below.
        WindowUtils.enableImmersive(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        WindowUtils.applyStatusBarStyle(getWindow());

        // The cast assumes viewBack sits in a ConstraintLayout; any other parent would throw
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)viewBack.getLayoutParams();
        layoutParams.topMargin = AppBarUtils.getStatusBarHeight(this);
        viewBack.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams paramsOri = (ConstraintLayout.LayoutParams)viewBackOri.getLayoutParams();
        paramsOri.topMargin = AppBarUtils.getStatusBarHeight(this);
        viewBackOri.setLayoutParams(paramsOri);
    }

    @Override
    public String getPageId() {
        // A fixed page id for this screen.
        return "tc_home_forecast";
    }
}
