package com.vallenix.android.module.account.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input row of the login screens: one text field, with the hint, input type and maximum
 * length that the layout gives it (android:hint, android:inputType, android:maxLength), and on
 * demand a sign that clears it.
 */
public class LoginInputCell extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType};

    private final EditText inputView;
    private TextView deleteSign;

    public LoginInputCell(Context context) {
        this(context, null);
    }

    public LoginInputCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        inputView.setHint(a.getString(0));
        int inputType = a.getInt(2, 0);
        if (inputType != 0) {
            inputView.setInputType(inputType);
        }
        int maxLength = a.getInt(1, -1);
        if (maxLength > 0) {
            inputView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }
        a.recycle();
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getInputView() {
        return inputView;
    }

    /** The text typed, trimmed, so whitespace-only input gives "". */
    public String getInputText() {
        return inputView.getText().toString().trim();
    }

    /** Adds the sign that clears the field; it shows only while the field holds text. */
    public void setDeleteSign() {
        if (deleteSign != null) {
            return;
        }
        deleteSign = new TextView(getContext());
        deleteSign.setText("×");
        deleteSign.setVisibility(GONE);
        deleteSign.setOnClickListener(v -> inputView.setText(""));
        addView(deleteSign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteSign.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    /** Calls back whenever the text of the field changes. */
    void addTextChangedListener(Runnable listener) {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.run();
            }
        });
    }
}
