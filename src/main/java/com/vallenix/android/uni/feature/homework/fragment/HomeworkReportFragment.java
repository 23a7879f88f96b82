/*
 * Adds a score-distribution chart to the quick report header, built from the homework's
 * correct-answer statistics, which map a number of correct answers to how many students reached
 * it. bindHeader sorts those scores, cuts them into at most four bands, passes each to the
 * header's ScoreChartView via addSegment, selects the band holding this student's correct count,
 * sets its title, then has the chart redraw its legend and pie.
 */
package com.vallenix.android.uni.feature.homework.fragment;

import android.view.View;

import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.feature.homework.data.HomeworkReport;
import com.vallenix.android.uni.feature.homework.ui.ScoreChartView;
import com.vallenix.android.uni.feature.homework.ui.ScoreChartView.ScoreSegment;
import com.vallenix.android.uni.fragment.ExerciseReportQuickFragment;
import com.vallenix.android.uni.ui.report.AnswerCardQuick;
import com.vallenix.android.uni.ui.report.QuickReportHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HomeworkReportFragment extends ExerciseReportQuickFragment
{
    /**
     * Assigned by the caller before bindHeader runs; when null the chart container is hidden.
     */
    public HomeworkReport homeworkReport;

    @Override
    public final void bindHeader(ExerciseReport report, AnswerCardQuick.Delegate delegate)
    {
        super.bindHeader(report, delegate);
        HomeworkReport homeworkReport = this.homeworkReport;
        QuickReportHeader header = this.header;
        if (report == null || homeworkReport == null || homeworkReport.getCorrectStat() == null
                || homeworkReport.getCorrectStat().size() == 0)
        {
            header.diagramContainer.setVisibility(View.GONE);
        }
        else
        {
            header.diagramContainer.setVisibility(View.VISIBLE);
            HashMap<Integer, Integer> correctStat = homeworkReport.getCorrectStat();
            header.diagramContainer.segments = new ArrayList<>();
            header.diagramContainer.correctCount = report.getCorrectCount();
            int questionCount = report.getQuestionCount();
            // Students across all scores; each band's ratio is its count divided by this.
            int sum = 0;
            for (Integer correctCount : correctStat.keySet())
            {
                sum = sum + correctStat.get(correctCount);
            }
            // max-min+1
            int perSegement = Math.round(questionCount * 0.15f);
            perSegement = perSegement > 0 ? perSegement : 1;

            Integer[] keys = correctStat.keySet().toArray(new Integer[]{});
            Arrays.sort(keys);
            int segments = 3;
            int i = keys.length - 1;
            // A full score is the largest key, so it forms its own level-0 perfect band and only
            // two regular bands follow.
            if (correctStat.containsKey(questionCount))
            {
                header.diagramContainer.addSegment(correctStat, keys, sum, i, i, true, 0);
                segments = 2;
                i--;
            }

            int max = i;
            int min = max - perSegement + 1;
            int level = 1;
            // Example, 20 questions, keys [2,5,8,10,12,15,18,20]: perfect band at index 7, then
            // indices 6..4 (scores 12-18) and 3..1 (scores 5-10), leaving index 0 for the tail
            // band.
            for (int j = 0; j < segments && max >= 0; j++)
            {
                header.diagramContainer.addSegment(correctStat, keys, sum, max, min, false, level);
                max = min - 1;
                min = max - perSegement + 1;
                level++;
            }

            // Leftover low scores form one last band; without a perfect band its level 4 is
            // clamped to 3 by ScoreSegment.
            if (max >= 0)
            {
                header.diagramContainer.addSegment(correctStat, keys, sum, max, 0, false, level);
            }

            // If no band holds the student's count, selectedIndex keeps its previous value.
            for (int j = 0; j < header.diagramContainer.segments.size(); j++)
            {
                ScoreSegment scoreSegment = header.diagramContainer.segments.get(j);
                if (header.diagramContainer.correctCount <= scoreSegment.max
                        && header.diagramContainer.correctCount >= scoreSegment.min)
                {
                    header.diagramContainer.selectedIndex = j;
                    break;
                }
            }

            if (header.diagramContainer.segments.size() > 0)
            {
                final ScoreSegment scoreSegment =
                        header.diagramContainer.segments.get(header.diagramContainer.selectedIndex);
                if (scoreSegment != null)
                {
                    int pos = header.diagramContainer.segments.get(header.diagramContainer.selectedIndex).level;
                    // The perfect band takes the first title and a band ending at zero correct
                    // takes the last; other in-range levels index the titles directly.
                    if (scoreSegment.perfect)
                    {
                        pos = 0;
                    }
                    else if (scoreSegment.max == 0)
                    {
                        pos = ScoreChartView.stepTitles.length - 1;
                    }
                    else if (pos < 0 || pos > ScoreChartView.stepTitles.length - 1)
                    {
                        pos = ScoreChartView.stepTitles.length - 1;
                    }
                
                    String send =
                            header.diagramContainer.getResources().getString(ScoreChartView.getStepTitleRes(pos));
                    header.diagramContainer.scoreTitleView.setText(send);
                }

                header.diagramContainer.refreshStepList();
                header.diagramContainer.updatePieChart();
            }
        }
    }
}
