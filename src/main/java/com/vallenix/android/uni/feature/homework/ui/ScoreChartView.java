/*
 * Draws the homework score distribution: a pie chart with one slice per score band, a legend list
 * describing each band's range, and a label with the student's correct count. Callers fill
 * segments through addSegment, set correctCount and selectedIndex, then call refreshStepList and
 * updatePieChart; both read the same segments list, and slice i and legend row i share color index
 * i. applyTheme swaps between day and night palettes and redraws both when segments exist.
 */
package com.vallenix.android.uni.feature.homework.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ChartDrawer;
import unnamed.DialogManager;
import unnamed.LabelPosition;
import unnamed.PieChartDrawer;
import unnamed.PieSlice;

public class ScoreChartView extends FbLinearLayout
{
    /**
     * Titles per band level, from the perfect band at 0 to the lowest band at 3; getStepTitleRes
     * clamps indexes into this range.
     */
    public static int[] stepTitles = new int[]{R.string.homework_score_step_1, R.string.homework_score_step_2,
            R.string.homework_score_step_3, R.string.homework_score_step_4};

    private static int[] stepColors =
            new int[]{R.color.homework_score_step_1, R.color.homework_score_step_2, R.color.homework_score_step_3,
                    R.color.homework_score_step_4};

    private static int[] stepNightColors =
            new int[]{R.color.homework_score_step_1_night, R.color.homework_score_step_2_night,
                    R.color.homework_score_step_3_night,
                    R.color.homework_score_step_4_night};

    /**
     * Found by id rather than injected; updatePieChart configures its drawer directly.
     */
    private PieChartView pieChart;
    @ViewId(R.id.title_score_desc)
    public TextView scoreTitleView;

    @ViewId(R.id.correct_num)
    TextView correctNumView;
    @ViewId(R.id.score_step_list)
    ViewGroup stepListContainer;
    public ArrayList<ScoreSegment> segments = new ArrayList<>();
    public int correctCount;
    public int selectedIndex;
    /**
     * Palette in use, day or night; set in initView so colors resolve even before applyTheme runs.
     */
    private int[] currentColors;

    public ScoreChartView(Context context)
    {
        super(context);
    }

    public ScoreChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void initView(Context context,
            LayoutInflater inflater,
            AttributeSet attrs)
    {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_homework_score_diagram, this, true);
        Injector.inject(this, this);
        pieChart = (PieChartView) findViewById(R.id.chart);
        currentColors = stepColors;
    }

    /**
     * max and min are positions in the sorted keys array; counts are summed downward from max and
     * stop at min or at zero, so a negative min just runs to the first key. Example: keys [2,5,8],
     * counts {2:1,5:3,8:2}, sum 6, max 2, min 1 give count 5, ratio 5/6, and stored bounds 8 and
     * 5. A negative max adds no segment.
     */
    public void addSegment(HashMap<Integer, Integer> correctStat,
            Integer[] keys,
            int sum,
            int max,
            int min,
            boolean perfect,
            int level)
    {
        if (max >= 0)
        {
            int count = 0;
            int i = max;
            for (; i >= min && i >= 0; i--)
            {
                count += correctStat.get(keys[i]);
            }
            double ratio = count * 1.0 / sum;
            // After the loop i is one below the last summed index, so keys[i+1] is the lowest key
            // taken; the segment stores score values, not positions.
            ScoreSegment scoreSegment = new ScoreSegment(ratio, count, keys[max], keys[i + 1], perfect, level);
            segments.add(scoreSegment);
        }
    }

    public static final class ScoreSegment
    {
        double ratio;
        int count;
        public int max;
        public int min;
        public boolean perfect;
        public int level;

        public ScoreSegment(double ratio, int count, int max, int min, boolean perfect, int level)
        {
            super();
            this.ratio = ratio;
            this.count = count;
            this.max = max;
            this.min = min;
            this.perfect = perfect;
            this.level = level;
            // Levels beyond the four titles and colors collapse into the lowest band's level.
            if (this.level > 3)
            {
                this.level = 3;
            }
        }
    }

    public static int getStepTitleRes(int index)
    {
        if (index < 0)
        {
            index = 0;
        }
        else if (index >= stepTitles.length)
        {
            index = stepTitles.length - 1;
        }
        return stepTitles[index];
    }

    public static class StepItemView extends FbLinearLayout
    {
        @ViewId(R.id.step_desc)
        TextView descView;
        @ViewId(R.id.step_indicator)
        View indicatorView;

        public StepItemView(Context context)
        {
            super(context);
        }

        public StepItemView(Context context, AttributeSet attrs, int defStyle)
        {
            super(context, attrs, defStyle);
        }

        public StepItemView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        @Override
        protected final void initView(Context context,
                LayoutInflater inflater,
                AttributeSet attrs)
        {
            super.initView(context, inflater, attrs);
            inflater.inflate(R.layout.view_homework_score_chart_item, this, true);
            Injector.inject(this, this);
        }
    }

    public void refreshStepList()
    {
        stepListContainer.removeAllViews();
        for (int i = 0; i < segments.size(); i++)
        {
            ScoreSegment scoreSegment = segments.get(i);
            // The fourth row is the open-ended bottom band, so it shows only its upper bound.
            boolean pSegment = i == 3;
            String desc;
            // Single-score and perfect bands show one number; other bands show their min-max
            // range.
            if (!scoreSegment.perfect && scoreSegment.min != scoreSegment.max)
            {
                if (pSegment)
                {
                    desc = String.format("答对%d道以下", scoreSegment.max);
                }
                else
                {
                    desc = String.format("答对%d-%d道", scoreSegment.min, scoreSegment.max);
                }
            }
            else
            {
                desc = String.format("答对%d道", scoreSegment.max);
            }
            StepItemView itemView = new StepItemView(getContext());
            // Color follows the row's position, clamped to the palette, so it matches slice i in
            // updatePieChart.
            int bgRes = getStepColor(i);
            itemView.descView.setText(desc);
            itemView.indicatorView.setBackgroundResource(bgRes);
            stepListContainer.addView(itemView);
        }
    }

    private int getStepColor(int index)
    {
        if (index < 0)
        {
            index = 0;
        }
        else if (index >= currentColors.length)
        {
            index = currentColors.length - 1;
        }
        return currentColors[index];
    }

    public void updatePieChart()
    {

        ArrayList<PieSlice> r = new ArrayList<>();
        double total = 360;
        double startPosition = 90;
        // Sum of the ratios of all slices that come before the selected one.
        double rational = 0;
        for (int i = 0; i < segments.size(); i++)
        {
            ScoreSegment segment = segments.get(i);
            r.add(new PieSlice(
                    segment.count + "人",
                    segment.ratio * 100d,
                    getResources().getColor(getStepColor(i)),
                    selectedIndex == i));
            if (selectedIndex > i)
            {
                rational = rational + segment.ratio;
            }
        }
        // Example: slices before the selected one covering a quarter give 360 - (90 + 90) = 180;
        // with none before it the start is 270.
        double startAngle = total - (total * rational + startPosition);

        PieChartDrawer drawer = pieChart.drawer;
        LabelPosition labelPosition = drawer.labelPosition = LabelPosition.INSIDE;
        // Only the case 2 entry for this label position changes anything: it centers the label
        // text.
        switch (PieChartDrawer.labelPositionSwitchTable()[labelPosition.ordinal()])
        {
            case 2:
                drawer.getLabelPaint().setTextAlign(Paint.Align.CENTER);
                break;
            default:
                break;
        }
        Paint labelPaint = pieChart.drawer.getLabelPaint();
        // -1 is opaque white as an ARGB color int.
        labelPaint.setColor(-1);
        labelPaint.setTextSize(pieChart.getResources().getDimension(R.dimen.text_small));

        // only positive paddings are applied
        ChartDrawer chartDrawer = pieChart.drawer;
        // All four sides take the same chart padding value.
        float left = pieChart.padding;
        float top = pieChart.padding;
        float right = pieChart.padding;
        float bottom = pieChart.padding;
        if (top > 0.0F)
        {
            chartDrawer.paddingTop = top;
        }
        if (bottom > 0.0F)
        {
            chartDrawer.paddingBottom = bottom;
        }
        if (left > 0.0F)
        {
            chartDrawer.paddingLeft = left;
        }
        if (right > 0.0F)
        {
            chartDrawer.paddingRight = right;
        }

        // Settings for the slice flagged as selected in the PieSlice list built above.
        pieChart.drawer.selectedSliceScale = 1.1F;
        pieChart.drawer.selectedSliceOffset = 20.0F;
        pieChart.drawer.setStartAngle((float) startAngle);
        pieChart.drawer.sweepAngle = 360.0F;
        // Slices are replaced, not merged, and invalidate schedules the redraw.
        pieChart.drawer.slices = r;
        pieChart.invalidate();

        correctNumView.setText(String.format("答对%d道", correctCount));
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        // The palette switch only takes effect when colors are next read, which is why the chart
        // and legend are rebuilt below.
        if (DialogManager.Theme.DAY == getThemePlugin().theme)
        {
            currentColors = stepColors;
        }
        else
        {
            currentColors = stepNightColors;
        }
        getThemePlugin().applyTextColor(this, R.id.title_tip, R.color.homework_score_title);
        getThemePlugin().applyTextColor(this, R.id.title_score_desc, R.color.homework_score_desc);
        getThemePlugin().applyBackground(this, R.id.title_divider, R.drawable.ring_bg_yellow);
        getThemePlugin().applyImageResource((ImageView) findViewById(R.id.correct_icon), R.drawable.score_position);
        // Rebuilds chart and legend so existing slices and rows pick up the new palette; skipped
        // until some segment has been added.
        if (segments != null && segments.size() > 0)
        {
            updatePieChart();
            refreshStepList();
        }
    }
}
