package com.vallenix.android.module.video.components;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.KeyboardUtil;
import unnamed.RedPacketEventListener;

/**
 * The text input of a live or replay page (chat, note marks): a field and a send button in the
 * page's input container, opened by {@link #showInput} with the longest text allowed. Sending
 * hands the text to the caller and closes the input; empty text is not sent.
 */
public class InputComponent implements RedPacketEventListener {

    /** Takes the text the user sent. */
    public interface Callback {
        void onSubmit(String content);
    }

    public final Activity activity;
    public final Window window;
    public final ViewGroup container;
    public final EditText input;
    public final Button send;
    public Callback callback;

    public InputComponent(Activity activity, Window window, ViewGroup container) {
        this.activity = activity;
        this.window = window;
        this.container = container;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        input = new EditText(activity);
        input.setHint("请输入内容");
        send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> submit());
        container.removeAllViews();
        container.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        container.addView(send);
        container.setVisibility(View.GONE);
    }

    public void showInput(int maxLength, Callback callback) {
        this.callback = callback;
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        input.setText("");
        container.setVisibility(View.VISIBLE);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, 0);
        }
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void hideInput() {
        KeyboardUtil.hideSoftInput(activity, input);
        container.setVisibility(View.GONE);
    }

    public void submit() {
        String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        Callback current = callback;
        callback = null;
        hideInput();
        if (current != null) {
            current.onSubmit(content);
        }
    }

    /** The input closes when the page turns. */
    @Override
    public void attachToContainer(int orientation) {
        if (isShowing()) {
            hideInput();
        }
    }
}
