/*
 * Shows one statistic of a report: a label, a numeric content view and a unit, stacked and
 * centred, plus an optional help icon. Label and unit can come from layout XML attributes read
 * once in initView, and the setters can replace them later. The theme colours depend on two pieces
 * of state, the help icon's visibility and the statHasBg flag, so the setters that change either
 * one re-run applyTheme.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.kuaiji.R;

import unnamed.StyleableAttrs;

public class ExerciseReportStatItemView extends FbLinearLayout {

    @ViewId(R.id.text_label)
    private TextView labelView;

    /**
     * Package-visible, unlike the other fields, so other classes in this package can reach the
     * MagicIntView directly.
     */
    @ViewId(R.id.text_content)
    MagicIntView contentView;

    @ViewId(R.id.text_unit)
    private TextView unitView;

    @ViewId(R.id.help_icon)
    private ImageView helpIcon;

    /**
     * When true, applyTheme gives the label, unit and content the with-background text colours.
     * When false, applyTheme leaves their colours alone.
     */
    private boolean statHasBg = false;

    public ExerciseReportStatItemView(Context context) {
        super(context);
    }

    public ExerciseReportStatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseReportStatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_exercise_report_stat_item, this, true);
        Injector.inject(this, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Index 0 of the styleable array holds the label text and index 1 the unit. getString
        // returns null for an attribute that is absent, and recycle releases the TypedArray once
        // both have been read.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.ReportStatItem, 0, 0);
        labelView.setText(array.getString(0));
        unitView.setText(array.getString(1));
        array.recycle();
    }

    public final void setContentAndUnit(String value, String unit) {
        setContent(value);
        setUnit(unit);
    }

    public ImageView getHelpIcon() {
        return helpIcon;
    }

    public final void setHelpIconVisible(boolean visible) {
        if (visible) {
            helpIcon.setVisibility(View.VISIBLE);
            // applyTheme only sets the help drawable while the icon is visible, so it has to run
            // after the icon is shown.
            applyTheme();
        } else {
            helpIcon.setVisibility(View.GONE);
        }
    }

    public void setStatHasBg(boolean statHasBg) {
        this.statHasBg = statHasBg;
        applyTheme();
    }

    public final void setLabel(String label) {
        labelView.setText(label);
    }

    public final void setContent(String content) {
        contentView.setText(content);
    }

    void setUnit(String unit) {
        unitView.setText(unit);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        if (helpIcon.getVisibility() == View.VISIBLE) {
            getThemePlugin().applyImageDrawable(helpIcon, R.drawable.help_yellow);
        }
        // Only the true case sets colours here. Clearing the flag and re-running this method does
        // not change the colours already applied.
        if (statHasBg) {
            getThemePlugin().applyTextColor(labelView, R.color.text_report_stat_label_with_bg);
            getThemePlugin().applyTextColor(unitView, R.color.text_report_stat_value_with_bg);
            getThemePlugin().applyTextColor(contentView, R.color.text_report_stat_value_with_bg);
        }
    }
}
