/*
 * Difficulty marker placed inside a RelativeLayout: it shows a value rounded to one decimal over a
 * themed background and offers two text styles through setDisplayMode. Its horizontal place is
 * held in its right margin. getPosition and setPosition read and write that margin through
 * RelativeLayout params, so the view must already sit in a RelativeLayout before either is called.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.DensityUtils;

public class ExerciseReportDifficultyItemView extends FbRelativeLayout {

    @ViewId(R.id.difficulty_value_bg)
    private ImageView difficultyBg;

    @ViewId(R.id.difficulty_value)
    private TextView difficultyValue;

    public ExerciseReportDifficultyItemView(Context context) {
        super(context);
    }

    public ExerciseReportDifficultyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseReportDifficultyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_exercise_report_difficulty_item, this, true);
        Injector.inject(this, this);
    }

    public void setDifficultyValue(double d) {
        // Rounds to one decimal. For 3.46, Math.round(34.6) gives 35, which becomes 3.5. A whole
        // value such as 2.0 still prints as "2.0" because Double.toString keeps the fraction.
        d = (double) Math.round(d * 10) / 10;
        difficultyValue.setText(Double.toString(d));
    }

    public void setDiffcultyBarlength(int length) {

    }

    public int getPosition() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        return lp.rightMargin;
    }

    /**
     * Sets the right margin to pos and shifts the left margin by the same amount the other way,
     * so the view moves without changing its width.
     * 
     * @param pos
     */
    public void setPosition(int pos) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        // Example: with a left margin of 40 and a right margin of 10, setPosition(25) gives dx 15,
        // so both margins become 25 and their sum stays 50.
        int dx = pos - getPosition();
        lp.setMargins(lp.leftMargin - dx, lp.topMargin, pos, lp.bottomMargin);
        setLayoutParams(lp);
    }

    /**
     * Mode 0 sets 12sp text with 2dp top padding, and mode 1 sets 15sp text with 7dp top padding.
     * Any other value leaves text size and padding as they were.
     */
    public void setDisplayMode(int displayMode) {
        if (displayMode == 0) {
            difficultyValue.setTextSize(12);
            difficultyValue.setPadding(0, DensityUtils.dpToPx(2), 0, 0);
        } else if (displayMode == 1) {
            difficultyValue.setTextSize(15);
            difficultyValue.setPadding(0, DensityUtils.dpToPx(7), 0, 0);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyImageDrawable(difficultyBg, R.drawable.bg_difficulty_value);
        getThemePlugin().applyTextColor(difficultyValue, R.color.bg_report_forecast);
    }
}
