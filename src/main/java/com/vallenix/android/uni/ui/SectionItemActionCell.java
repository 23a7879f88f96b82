/*
 * A section row with a label, a content value and an action text, built on SectionItemCell. The
 * base class inflates the layout from getLayoutId, injects the annotated views, reads the styled
 * attributes and then calls refresh. refresh copies labelText, contentText and dividerVisible into
 * the views. applyTheme colours the action text according to whether it is enabled.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;

public class SectionItemActionCell extends SectionItemCell {

    @ViewId(R.id.divider_section)
    private View sectionDivider;
    @ViewId(R.id.text_label)
    private TextView labelView;
    @ViewId(R.id.text_content)
    private TextView contentView;
    @ViewId(R.id.text_action)
    public TextView actionView;

    public SectionItemActionCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SectionItemActionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionItemActionCell(Context context) {
        super(context);
    }

    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public final void refresh() {
        labelView.setText(labelText);
        contentView.setText(contentText);
        // INVISIBLE, unlike GONE, keeps the divider's space in the layout while it is hidden.
        sectionDivider.setVisibility(dividerVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_section_item_action_cell;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(contentView, R.color.text_new);
        // The enabled state is read only while the theme is applied, so toggling it later needs
        // another applyTheme call to change the colour.
        if (actionView.isEnabled()) {
            getThemePlugin().applyTextColor(actionView, R.color.text_emph);
        } else {
            getThemePlugin().applyTextColor(actionView, R.color.text_hint);
        }
    }
}
