package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.ReportDimens;
import unnamed.ThemeConfig;
import unnamed.ThemeSwitchable;

public class BlankFillingPanel extends FbLinearLayout implements ThemeSwitchable {
    @ViewId(R.id.view_label)
    private TextView labelView;
    public List<BlankFillingBlank> blanks;
    public String[] answers;

    public BlankFillingPanel(final Context context) {
        super(context);
        this.blanks = new ArrayList<BlankFillingBlank>();
    }

    public BlankFillingPanel(final Context context, final AttributeSet set) {
        super(context, set);
        this.blanks = new ArrayList<BlankFillingBlank>();
    }

    public BlankFillingPanel(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.blanks = new ArrayList<BlankFillingBlank>();
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        layoutInflater.inflate(R.layout.view_blank_filling_panel, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
        final int margin = ReportDimens.margin;
        this.setPadding(margin, margin, margin, margin);
        Injector.inject(this, this);
        this.setColor(ThemeConfig.getInstance().colorTheme);
    }

    /**
     * returns the trimmed texts, or null when every blank equals answers[i]; answers must be
     * non-null and at least as long as blanks. Answers {"a","b"} with input "a","c" returns
     * {"a","c"}; input "a","b" or no blanks returns null
     */
    public String[] getBlanks() {
        final String[] array = new String[this.blanks.size()];
        int i = 0;
        int n = 0;
        while (i < array.length) {
            array[i] = this.blanks.get(i).getBlankText();
            int n2 = n;
            // array[i] is never null, so a null answers[i] counts as different
            if (!array[i].equals(this.answers[i])) {
                n2 = 1;
            }
            ++i;
            n = n2;
        }
        if (n != 0) {
            return array;
        }
        return null;
    }

    public int getBlankHeight() {
        // valid only after a measure pass; subtracts one of the padding margins set in initView
        return this.getMeasuredHeight() - ReportDimens.margin;
    }

    @Override
    public final void setColor(final int colorTheme) {
        DensityUtils.applyTextColor(labelView, colorTheme);
        // guards the case where setColor runs before the constructors assign blanks
        if (this.blanks != null) {
            final Iterator<BlankFillingBlank> iterator = this.blanks.iterator();
            while (iterator.hasNext()) {
                iterator.next().setColor(colorTheme);
            }
        }
    }

    /** Shows the label at this size (sp). */
    public void setTextSize(int sp) {
        labelView.setTextSize(sp);
    }
}
