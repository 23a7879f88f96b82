/*
 * A themed report row that shows one animated integer beside a label and a unit. onInitView
 * inflates the row layout into this view and binds the three annotated children. It then fills the
 * label and unit from XML attributes, so those texts are fixed at inflation, while the number is
 * set later through setContentValue. onThemeChanged recolors the three texts, and getMagic and
 * getMagics hand out the number view as a ReportSection for a parent that gathers sections.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportSection;
import unnamed.StyleableAttrs;

public class UserReportExerciseStatItemView extends FbRelativeLayout {
    @ViewId(R.id.text_content)
    private MagicIntView contentView;
    @ViewId(R.id.text_label)
    private TextView labelView;
    @ViewId(R.id.text_unit)
    public TextView unitView;

    public UserReportExerciseStatItemView(Context context) {
        super(context);
    }

    public UserReportExerciseStatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserReportExerciseStatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onInitView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.onInitView(context, inflater, attrs);

        // Inflation must come before injection so the ids named by the @ViewId fields exist among
        // the children when the injector looks them up.
        inflater.inflate(R.layout.view_user_report_exercise_stat_item, this, true);
        Injector.inject(this, this);

        // index 0 is the label, index 1 the unit
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ReportStatItem, 0, 0);
        // getString yields null for an attribute left out of the XML, and setText(null) shows
        // empty text rather than failing.
        labelView.setText(a.getString(0));
        unitView.setText(a.getString(1));
        // recycle goes last because the array may not be read once it has been returned.
        a.recycle();
    }

    public final void setContentValue(int value, boolean animate) {
        contentView.setValue(value, animate);
    }

    public ReportSection[] getMagics() {
        // Wraps the single number view in a one-element array so this row can be handled like
        // views that expose several sections.
        return new ReportSection[]{contentView};
    }

    public ReportSection getMagic() {
        return contentView;
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // Label and unit share one color resource, while the number takes its own.
        getThemePlugin().applyTextColor(labelView, R.color.text_user_report_stat_label);
        getThemePlugin().applyTextColor(unitView, R.color.text_user_report_stat_label);
        getThemePlugin().applyTextColor(contentView, R.color.text_user_report_stat);
    }
}
