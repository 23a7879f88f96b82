package com.vallenix.android.gwy.question.exercise.report;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.gwy.question.exercise.report.shenlun.ShenlunScoreRender;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.question.common.data.MixReport;
import com.vallenix.android.question.common.utils.ExerciseEventUtils;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChineseNumbers;
import unnamed.RenderAdapter;
import unnamed.ReportService;
import unnamed.SolutionBarHelper;
import androidx.lifecycle.LifecycleOwner;

/**
 * The report of a submitted exercise: the score card and the answer card, then the cards that a
 * subclass adds in {@link #appendRenderData}, each drawn by the render registered for its data in
 * renderRegistry; the bar under them opens the solutions. A failed load closes the page.
 */
public class ReportActivity extends BaseActivity implements LifecycleOwner {

    @PathVariable
    public String tiCourse;
    @PathVariable
    public long exerciseId;
    @RequestParam
    public int from;

    public LinearLayout contentView;
    public ViewGroup bottomBar;

    /** The renders of the cards, by the class of their data; subclasses register theirs after onCreate. */
    public final RenderAdapter renderRegistry = new RenderAdapter();
    /** The loaded report; null until it arrives. */
    public MixReport report;

    @Override
    public int getLayoutId() {
        return R.layout.question_report_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = findViewById(R.id.content_view);
        bottomBar = findViewById(R.id.bottom_bar);
        renderRegistry.register(ScoreRender.Data.class, ShenlunScoreRender.class);
        getDialogManager().showProgress(this, "");
        ReportService.getService(tiCourse)
                .getReport(exerciseId)
                .subscribe(new ApiObserverNew<MixReport>() {
                    @Override
                    public void onError(Throwable e) {
                        getDialogManager().dismissProgress();
                        ToastUtils.showShort("请求失败");
                        finish();
                    }

                    @Override
                    public void onSuccess(MixReport loaded) {
                        report = loaded;
                        showReport();
                        getDialogManager().dismissProgress();
                    }
                });
    }

    /** Draws the cards of the loaded report and the solution bar. */
    public final void showReport() {
        List<Object> dataList = new ArrayList<>();
        float scoreRate = report.getFullMark() > 0 ? (float) (report.getScore() / report.getFullMark()) : 0f;
        ScoreRender.Data score = new ScoreRender.Data("得分", ChineseNumbers.format((float) report.getScore(), 1),
                "/" + report.getFullMark(), scoreRate,
                report.getFullMark() > 0 ? report.getAvgScore() / report.getFullMark() : 0.0, null);
        score.append(R.drawable.question_report_type_icon, "练习类型", report.getName())
                .append(R.drawable.question_report_submit_time_icon, "交卷时间",
                        ScoreRender.formatSubmitTime(report.getSubmitTime() > 0 ? report.getSubmitTime() : report.getCreatedTime()));
        dataList.add(score);
        dataList.add(new AnswerCardRender.Data(tiCourse, report.chapters, Arrays.asList(report.getAnswers()),
                report.getQuestionAnalyses(), AnswerCardRender.Data.buildClickListener(this, tiCourse, exerciseId, from == 22)));
        appendRenderData(dataList);
        renderRegistry.render(this, this, contentView, dataList);
        bottomBar.removeAllViews();
        SolutionBarHelper.addCourseSolutionBarWithVideo(bottomBar, tiCourse, exerciseId, report, from == 22);
        ExerciseEventUtils.trackReportShown(report);
    }

    /** Adds the page's own cards after the score and answer cards; none by default. */
    public void appendRenderData(List<Object> dataList) {
    }
}
