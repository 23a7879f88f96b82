/*
 * A section row with a label, a content line, an optional arrow and a description. refresh applies
 * the label, the arrow and divider flags, and the optional margins. The content line is set in
 * applyTheme instead. When the content field is blank, applyTheme shows the contentText attribute
 * as a hint; otherwise it shows the content itself. Each branch uses its own colour.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportDimens;
import unnamed.Strings;

public class SectionItemTextCell extends SectionItemCell {

    @ViewId(R.id.divider_section)
    private View sectionDivider;
    @ViewId(R.id.container_text)
    private View textContainer;
    @ViewId(R.id.text_label)
    protected TextView labelView;
    @ViewId(R.id.text_content)
    private TextView contentView;
    @ViewId(R.id.image_arrow)
    private ImageView arrowView;
    @ViewId(R.id.text_desc)
    private TextView descView;
    @ViewId(R.id.divider_label)
    public TextView labelDivider;

    private String content;
    private static final int margin = ReportDimens.margin;

    public SectionItemTextCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SectionItemTextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionItemTextCell(Context context) {
        super(context);
    }

    public TextView getLabelView() {
        return labelView;
    }

    public TextView getDescView() {
        return descView;
    }

    @Override
    public void refresh() {
        labelView.setText(labelText);
        // A hidden arrow is GONE and takes no space, while a hidden divider below keeps its space.
        arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
        sectionDivider.setVisibility(dividerVisible ? View.VISIBLE : View.INVISIBLE);
        if (useMargins) {
            // These params replace any set in XML, giving full width, wrap height, and a margin on
            // the left, top and right but none at the bottom.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, 0);
            textContainer.setLayoutParams(params);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_section_item_text_cell;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        String tContent = content;
        content = tContent;
        // Without content, fall back to the hint text from the attributes
        if (Strings.StringUtils.isBlank(tContent)) {
            if (Strings.StringUtils.isNotBlank(contentText)) {
                contentView.setText(contentText);
                // The fallback uses text_edit_hint, which keeps it visually distinct from real
                // content coloured text_hint below.
                getThemePlugin().applyTextColor(contentView, R.color.text_edit_hint);
            } else {
                // With neither content nor a hint, the text is cleared and the colour applied
                // earlier is left unchanged.
                contentView.setText("");
            }
        } else {
            contentView.setText(tContent);
            getThemePlugin().applyTextColor(contentView, R.color.text_hint);
        }
        // The arrow image is applied even when refresh has hidden the arrow, so it is ready if it
        // is shown later.
        getThemePlugin().applyImage(arrowView, R.drawable.arrow_right);
    }
}
