/*
 * Exercise report screen, routed with priority 1, that adds the promotion card when the result is
 * weak.
 */
package com.vallenix.android.module.zhaojiao.zjquestion;

import android.os.Bundle;

import com.vallenix.android.gwy.question.exercise.report.ReportActivity;
import com.vallenix.android.router.annotation.Route;

import java.util.List;

@Route(value = {"/{tiCourse}/exercise/{exerciseId}/report", "/{tiCourse}/report"}, priority = 1)
public class ZJReportActivity extends ReportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderRegistry.register(PromotionRender.Data.class, PromotionRender.class);
    }

    @Override
    public void appendRenderData(List<Object> dataList) {
        // With an average score, the card is added when the score is below it, for example 55
        // against 60. Without one, it uses the share of correct answers: 6 of 10 gives 0.6, which
        // is under 0.7, so the card is added, while 7 of 10 does not add it. The double cast keeps
        // 6/10 from becoming integer 0. Zero questions add nothing.
        if (report.getPaperAverageScore() > 0) {
            if (report.getScore() < report.getPaperAverageScore()) {
                dataList.add(new PromotionRender.Data());
            }
        } else {
            if (report.getQuestionCount() != 0 && (double) report.getCorrectCount() / report.getQuestionCount() < 0.7) {
                dataList.add(new PromotionRender.Data());
            }
        }
    }

}
