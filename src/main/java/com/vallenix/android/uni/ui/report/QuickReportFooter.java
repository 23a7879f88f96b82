/*
 * Vertical footer for a quick report that inflates its layout, exposes the capacity panel and a
 * divider to callers, and recolours the divider and capacity label on top of the parent's theming.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class QuickReportFooter extends FbLinearLayout {
    /**
     * Public so the owning screen can fill the capacity panel and reach the divider directly.
     */
    @ViewId(R.id.capacity_panel)
    public CapacityPanel capacityPanel;
    @ViewId(R.id.divider)
    public View treeDivider;
    @ViewId(R.id.label_capacity)
    private TextView capacityLabel;

    public QuickReportFooter(Context context) {
        super(context);
    }

    public QuickReportFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickReportFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.initView(context, layoutInflater, attrs);

        setOrientation(LinearLayout.VERTICAL);
        // Inflation comes before injection so the @ViewId fields resolve to the inflated children.
        layoutInflater.inflate(R.layout.view_quick_report_footer, this);
        Injector.inject(this, this);
    }

    @Override
    public final void applyTheme() {
        // The parent theming runs first, then this footer's divider and label colours are applied.
        super.applyTheme();

        getThemePlugin().setBackgroundColor(treeDivider, R.color.bg_report_divider);
        getThemePlugin().setTextColor(capacityLabel, R.color.text_report_section_title);

    }
}
