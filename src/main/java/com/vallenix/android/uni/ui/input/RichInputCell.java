/*
 * A labelled text-field row configured from XML. onInitView inflates and injects the views, reads
 * the RichInputCell styleable attributes into fields, then calls applyConfig, which subclasses may
 * extend. The section divider takes getFocusedDividerColor while the input has focus and
 * getDividerColor otherwise, applied through the theme plugin. onThemeChanged reapplies the
 * unfocused colour.
 */
package com.vallenix.android.uni.ui.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.StyleableAttrs;
import unnamed.Strings;

public class RichInputCell extends FbLinearLayout {

    @ViewId(R.id.text_label)
    protected TextView labelView;

    @ViewId(R.id.divider_label)
    protected TextView labelDivider;

    @ViewId(R.id.text_input)
    protected EditText inputView;
    @ViewId(R.id.text_desc)
    protected TextView descView;
    @ViewId(R.id.divider_section)
    protected View sectionDivider;

    private int labelWidth;
    private int labelBackgroundRes;
    private String label;
    private String hint;
    private String inputType;
    private String desc;
    private boolean labelDividerVisible;
    private boolean inputEnabled;

    public RichInputCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RichInputCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichInputCell(Context context) {
        super(context);
    }

    @Override
    protected final void onInitView(Context context, LayoutInflater inflator, AttributeSet attrs) {
        super.onInitView(context, inflator, attrs);
        inflator.inflate(R.layout.view_rich_input_cell, this, true);
        Injector.inject(this, this);

        // Attributes are read by index in the order of StyleableAttrs.RichInputCell. Defaults are
        // null strings, resource id 0, width 0, and true for both label-divider visibility and
        // input enabled.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RichInputCell, 0, 0);
        label = a.getString(0);
        labelBackgroundRes = a.getResourceId(1, 0);
        hint = a.getString(4);
        inputType = a.getString(5);
        desc = a.getString(7);
        labelWidth = (int) a.getDimension(2, 0);
        labelDividerVisible = a.getBoolean(3, true);
        inputEnabled = a.getBoolean(6, true);
        a.recycle();
        // This runs after injection and attribute reading, because it uses both the views and the
        // fields.
        applyConfig();

        inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The overridable colour getters are read on each focus change, so subclasses such
                // as LoginInputCell get their own colours.
                applyDividerColor(hasFocus ? getFocusedDividerColor() : getDividerColor());
            }
        });
    }

    /**
     * The label and its divider become visible when there is label text or a label background, and
     * this method never hides the label. When labelDividerVisible is false, the divider becomes
     * INVISIBLE, which keeps its space and overrides the earlier VISIBLE.
     */
    protected void applyConfig() {
        if (labelWidth > 0) {
            labelView.setWidth(labelWidth);
        }
        if (Strings.INSTANCE.isNotEmpty(label)) {
            labelView.setText(label);
            labelView.setVisibility(View.VISIBLE);
            labelDivider.setVisibility(View.VISIBLE);
        }
        if (labelBackgroundRes != 0) {
            labelView.setBackgroundResource(labelBackgroundRes);
            labelView.setVisibility(View.VISIBLE);
            labelDivider.setVisibility(View.VISIBLE);
        }
        applyDividerColor(getDividerColor());
        if (!labelDividerVisible) {
            labelDivider.setVisibility(View.INVISIBLE);
        }
        inputView.setHint(hint);
        // account gives email text, password gives hidden text, phone gives digits up to 11,
        // vericode gives digits up to 6, and nick allows 12 characters. Any other value, or null,
        // keeps the layout's settings, and setFilters replaces the whole filter list.
        if ("account".equals(inputType)) {
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if ("password".equals(inputType)) {
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("phone".equals(inputType)) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
        } else if ("vericode".equals(inputType)) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        } else if ("nick".equals(inputType)) {
            inputView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});
        }
        inputView.setEnabled(inputEnabled);

        if (Strings.INSTANCE.isNotEmpty(desc)) {
            descView.setText(desc);
            descView.setVisibility(View.VISIBLE);
        }
    }

    protected int getDividerColor() {
        return R.color.rich_input_divider;
    }

    protected int getFocusedDividerColor() {
        return R.color.rich_input_divider_focused;
    }

    /**
     * colorRes is a colour resource id such as R.color.rich_input_divider, not a colour value.
     */
    final void applyDividerColor(int colorRes) {
        getThemePlugin().applyBackgroundColor(sectionDivider, colorRes);
    }

    public EditText getInputView() {
        return inputView;
    }

    public String getInputText() {
        // Leading and trailing whitespace is dropped, so a field holding only spaces reads as
        // empty.
        return inputView.getText().toString().trim();
    }

    /**
     * FIXME animated不好使的问题。
     */
    public final void setInputText(String text, boolean animated) {
        inputView.setText(text);
        // The cursor moves to the end of the new text, or to 0 when text is null.
        if (text == null) {
            inputView.setSelection(0);
        } else {
            inputView.setSelection(text.length());
        }
    }

    public TextView getDescView() {
        return descView;
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        getThemePlugin().applyBackgroundColor(sectionDivider, getDividerColor());
    }
}
