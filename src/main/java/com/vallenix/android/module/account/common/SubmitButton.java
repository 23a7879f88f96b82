/*
 * Keeps the login button's enabled state in step with its input cells. setRelatedInputView stores
 * the cells, registers a text listener on each that reruns refreshEnabled, and then runs
 * refreshEnabled once, so the state is right before any typing.
 */
package com.vallenix.android.module.account.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The submit button of the login screens: enabled only while every input it relates to holds
 * text.
 */
public class SubmitButton extends TextView {

    private LoginInputCell[] relatedInputs = new LoginInputCell[0];

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setRelatedInputView(LoginInputCell... inputs) {
        relatedInputs = inputs;
        for (LoginInputCell input : inputs) {
            input.addTextChangedListener(this::refreshEnabled);
        }
        refreshEnabled();
    }

    public void setSubmitText(String text) {
        setText(text);
    }

    /**
     * ANDs together one check per cell, each asking whether that cell's trimmed text is non-empty.
     * With no cells the loop never runs, so the button stays enabled.
     */
    private void refreshEnabled() {
        boolean filled = true;
        for (LoginInputCell input : relatedInputs) {
            filled &= !TextUtils.isEmpty(input.getInputText());
        }
        setEnabled(filled);
    }
}
