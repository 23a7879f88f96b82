/*
 * A composite text field that inflates an EditText with a delete button. It tints its container
 * blue while the field is focused or after any edit, and gray once focus is lost. The delete icon
 * shows only while the field holds text, and every edit is passed as a string to an optional
 * TextChangedListener. Tapping the delete area clears the text, drops focus and hides the soft
 * keyboard.
 */
package com.vallenix.android.uni.feature.mkds.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;

import java.util.List;

import unnamed.Strings;

public class MkdsPositionEditText extends LinearLayout {

    @ViewId(R.id.text_keyword)
    private EditText editText;

    /**
     * Optional; while it is null, edits only update the icon and the background.
     */
    private TextChangedListener textChangedListener = null;

    @ViewId(R.id.container_delete)
    private LinearLayout containerDelete;

    @ViewId(R.id.icon_delete)
    private ImageView rightIcon;

    @ViewId(R.id.container)
    public LinearLayout container;

    public MkdsPositionEditText(Context context) {
        super(context);
        init();
    }

    public MkdsPositionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MkdsPositionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setText(String s) {
        editText.setText(s);
    }

    public void setData(List<String> data) {

    }

    private void init() {
        final MkdsPositionEditText positionEditText = this;
        // The layout is attached to this view, and the listeners below use the @ViewId fields, so
        // inflation and Injector.inject must come before them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_edittext, this, true);
        Injector.inject(this, this);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    positionEditText.container.setBackgroundResource(R.drawable.shape_spinner_bg_blue);
                } else {
                    positionEditText.container.setBackgroundResource(R.drawable.shape_spinner_bg_gray);
                }
            }
        });


        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change, including a clear, so the container turns blue after
                // any edit whatever the focus.
                positionEditText.container.setBackgroundResource(R.drawable.shape_spinner_bg_blue);
                String string = editText.getText().toString();
                // The delete icon shows only when Strings.StringUtils.isEmpty reports the text as
                // non-empty. For example, typing one character shows it and deleting that
                // character hides it again.
                if (Strings.StringUtils.isEmpty(string)) {
                    rightIcon.setVisibility(GONE);
                } else {
                    rightIcon.setVisibility(VISIBLE);
                }
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(string);
                }
            }
        });
        containerDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first fires afterTextChanged, which hides the icon, reports an empty
                // string and turns the container blue. clearFocus then triggers the focus
                // listener, which turns it gray if the field had focus.
                positionEditText.editText.getText().clear();
                positionEditText.editText.clearFocus();
                InputMethodManager imm = (InputMethodManager) positionEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The clicked view's window token is used, so the keyboard for this window is the
                // one hidden.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * Receives the full current text after each change, and an empty string after the delete
     * button is tapped.
     */
    public static interface TextChangedListener {
        void onTextChanged(String text);
    }
}
