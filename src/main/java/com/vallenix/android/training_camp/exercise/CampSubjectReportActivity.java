/*
 * Shows the report for a finished camp subject exercise, taking the course and exercise id from
 * the route path. onCreate makes the window fullscreen, shows a progress dialog and fetches the
 * MixReport from the course's ReportService. On error it shows a toast and closes. On success it
 * stores the report and builds render data for a score card, an answer card and, for courses other
 * than "zhyynl", a summary card. It renders them into contentView through a RenderAdapter and
 * binds the bottom solution bar. The title bar's right button opens a share dialog, which does
 * nothing until a report has loaded.
 */
package com.vallenix.android.training_camp.exercise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.report.ExerciseKeypointReport;
import com.vallenix.android.gwy.question.exercise.report.AnswerCardRender;
import com.vallenix.android.gwy.question.exercise.report.ScoreRender;
import com.vallenix.android.gwy.question.exercise.report.shenlun.ShenlunScoreRender;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.training_camp.R;
import com.vallenix.android.question.common.data.MixReport;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;
import com.vallenix.android.question.common.utils.ExerciseEventUtils;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Callback;
import unnamed.ChineseNumbers;
import unnamed.EmptyChecker;
import unnamed.EventLogger;
import unnamed.RenderAdapter;
import unnamed.ReportService;
import unnamed.RegexUtils;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ShareIdEncoder;
import unnamed.ShareInfoHelper;
import unnamed.ShareItem;
import unnamed.SolutionBarHelper;
import unnamed.StringEncoder;
import unnamed.WindowUtils;

@Route("/{tiCourse}/camp/subject/exercise/{exerciseId}/report")
public class CampSubjectReportActivity extends BaseActivity {

    /**
     * Filled from the {exerciseId} and {tiCourse} path segments of the route.
     */
    @PathVariable
    public long exerciseId;
    @PathVariable
    public String tiCourse;
    @BindView
    public TitleBar titleBar;

    @BindView
    public LinearLayout contentView;

    @BindView
    public ViewGroup bottomBar;

    /**
     * The value 22 turns on supportTxyVideo in the solution route and in the answer card's click
     * listener.
     */
    @RequestParam
    public int from;

    /**
     * Stays null until the request succeeds; showShareDialog returns early while it is null.
     */
    public MixReport report;

    @Override
    public int getLayoutId() {
        return R.layout.question_report_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setFullscreen(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        WindowUtils.setNavigationBarTransparent(getWindow());
        // The progress dialog is dismissed in both onError and onSuccess, so every outcome of the
        // request clears it.
        getDialogManager().showProgress(this, "");
        ReportService.getService(tiCourse)
                .getReport(exerciseId)
                .subscribe(new ApiObserverNew<MixReport>(){

                    @Override
                    public void onError(Throwable e) {
                        getDialogManager().dismissProgress();
                        ToastUtils.showShort("请求失败");
                        // Closes the screen, because without a report there is nothing to render.
                        finish();
                    }

                    @Override
                    public void onSuccess(MixReport report) {
                        CampSubjectReportActivity.this.report = report;
                        List renderItemList = new ArrayList<>();
                        String tag = "得分";
                        // Fraction of the full mark scored; for example a score of 45 out of a
                        // full mark of 60 gives 0.75.
                        float scoreRate = (float) (report.getScore() / report.getFullMark());
                        String text = "" + ChineseNumbers.format((float) report.getScore(), 1);
                        String needScore = "/" + report.getFullMark();
                        String tip = getScoringRules(tiCourse);
                        ScoreRender.Data data = new ScoreRender.Data(tag, text, needScore, scoreRate, 0.0, tip);
                        // The submit time is used when it is positive; otherwise the created time
                        // is formatted instead.
                        data.append(R.drawable.question_report_type_icon, "练习类型", report.getName())
                                .append(R.drawable.question_report_submit_time_icon, "交卷时间", ScoreRender.formatSubmitTime(report.getSubmitTime() > 0 ? report.getSubmitTime() : report.getCreatedTime()));

                        renderItemList.add(data);

                        List<Chapter> chapters = report.chapters;
                        List answers = Arrays.asList(report.getAnswers());
                        List<QuestionAnalysis> questionAnalysis = report.getQuestionAnalyses();
                        // The last argument passes true only when from is 22, matching the
                        // supportTxyVideo flag in bindBottomBar.
                        renderItemList.add(new AnswerCardRender.Data(tiCourse, chapters, answers, questionAnalysis, AnswerCardRender.Data.buildClickListener(getActivity(), tiCourse, exerciseId, from == 22)));

                        // "zhyynl" courses skip both the keypoint adjustment and the summary card,
                        // so their list has only the score and answer cards.
                        if (!TextUtils.equals(tiCourse, "zhyynl")) {
                            ExerciseKeypointReport[] reports = report.getKeypoints();
                            for (ExerciseKeypointReport renderData : reports) {
                                // Sets the subject count of every keypoint entry to 1 before
                                // rendering.
                                renderData.setSubjectCount(1);
                            }
                            renderItemList.add(new CampSubjectCorrectRateRender.Data(report));
                        }

                        // Each register call maps a data class to the render that draws it; here
                        // ScoreRender.Data is drawn by ShenlunScoreRender, and items are rendered
                        // into contentView in list order.
                        RenderAdapter adapter = new RenderAdapter();
                        adapter.register(CampSubjectCorrectRateRender.Data.class,CampSubjectCorrectRateRender.class);
                        adapter.register(ScoreRender.Data.class, ShenlunScoreRender.class);
                        adapter.render(getActivity(), getActivity(), contentView, renderItemList);
                        // Bound only after a report exists, because the bar and its click handlers
                        // use that report.
                        bindBottomBar(report);
                        ExerciseEventUtils.trackReportShown(report);
                        getDialogManager().dismissProgress();
                    }
                });
        initTitleBar();
    }

    @Override
    public String getPageName() {
        return "practice.report";
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    public final void bindBottomBar(final MixReport report) {
        final RouteRequest.Builder routeRequestBuilder = new RouteRequest.Builder();
        // For example, course "xyz", exercise 12 and from 22 give
        // "/xyz/exercise/12/solution?supportTxyVideo=true".
        routeRequestBuilder.setPath(String.format("/%s/exercise/%s/solution?supportTxyVideo=%s", tiCourse, exerciseId, from == 22));
        routeRequestBuilder.putParam("downloadEnable", !TextUtils.equals(tiCourse, "zhyynl"));
        // Both click handlers share one builder; each sets onlyError just before building, so the
        // previous click's value is overwritten and never leaks into the next route. The first
        // handler opens all solutions and the second opens wrong answers only.
        SolutionBarHelper.addSolutionBar(bottomBar, report, v -> {
            routeRequestBuilder.putParam("onlyError", false);
            Router.get().navigate(v.getContext(), routeRequestBuilder.build());
            ExerciseEventUtils.trackSolutionClick(report, "全部解析");
            EventLogger.logEventWithId(10017017L, "course", tiCourse);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, v -> {
            routeRequestBuilder.putParam("onlyError", true);
            Router.get().navigate(v.getContext(), routeRequestBuilder.build());
            ExerciseEventUtils.trackSolutionClick(report, "错题解析");
            EventLogger.logEventWithId(10017018L, "course", tiCourse);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void initTitleBar() {
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                showShareDialog();
            }
        });
    }

    public final void showShareDialog() {
        if (report == null) {
            return;
        }

        // For the chosen platform, builds a share context whose supplier fetches share info: paper
        // share info when paperId is positive, otherwise exercise share info. It returns null when
        // nothing is fetched.
        Callback<Integer, ShareItem.ShareContext> shareDialogCallback = platform -> ShareHelper.buildShareContext(() -> {
            ShareInfo shareInfo;
            if (report.paperId > 0) {
                shareInfo = ShareInfoHelper.getPaperShareInfo(tiCourse, report.getExerciseId()).fetch(CampSubjectReportActivity.this);
            } else {
                shareInfo = ShareInfoHelper.getExerciseShareInfo(tiCourse, report.getExerciseId()).fetch(CampSubjectReportActivity.this);
            }
            if (shareInfo == null) {
                return null;
            }
            // When the fetched info has no image URL, the report's share URL is used first;
            // failing that, one is built from the course host, "/shares/" and the encoded shared
            // id. If both are empty, the image URL stays empty.
            if (EmptyChecker.isEmptyText(shareInfo.getImageUrl())) {
                if (EmptyChecker.isNotEmptyText(report.getShareUrl())) {
                    shareInfo.setImageUrl(report.getShareUrl());
                } else if (EmptyChecker.isNotEmptyText(shareInfo.getSharedId())) {
                    shareInfo.setImageUrl(String.format("%s/shares/%s", StringEncoder.getHost(tiCourse), ShareIdEncoder.encode(shareInfo.getSharedId())));
                }
            }
            shareInfo.setFrom(403);
            return shareInfo;
        }, platform);
        // Platform codes passed to the dialog, in the order given.
        int[] platforms = {
                0, 1, 4, 2, 3
        };
        new ShareDialog(this, dialogManager, shareDialogCallback, platforms).show(true);
    }

    public static String getScoringRules(String tiCourse){
        return buildScoringRules(tiCourse);
    }

    // ejjzs courses use a different rule set for multiple-choice questions
    public static String buildScoringRules(String tiCourse){
        // Course ids matching "ejjzs" followed by optional digits get the two-item rule text;
        // every other course gets a three-item text that also covers fill-in and graded questions.
        if(RegexUtils.isMatch("ejjzs\\d*", tiCourse)) {
            return "1. 单选题满分1分\n" +
                    "2. 不定项选择题：每题2分，每题的备选项中有2个或以上符合题意，至少有一个错项。错选，本题不得分；少选，所选每个项目得0.5分";
        }
        return "1. 单选题满分1分\n" +
                "2.不定项选择题满分2分，选中正确选项、及未选中错误选项可得部分分数\n" +
                "3. 填空题和批改题根据批改规则进行判分";
    }
}
