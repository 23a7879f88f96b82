package com.vallenix.android.module.video.components;

import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;

import unnamed.Consumer;
import unnamed.RedPacketEventListener;

/**
 * The text input of a player page: a line of text and a send button over the video. Sending
 * hands the text (trimmed, never empty) to whoever opened the input, and closes it.
 */
public class InputComponent implements RedPacketEventListener {

    public final FbActivity activity;
    public final Window window;
    public final LinearLayout container;
    public final EditText editText;
    public Consumer<String> onSubmit;

    public InputComponent(FbActivity activity, Window window, LinearLayout container) {
        this.activity = activity;
        this.window = window;
        this.container = container;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        container.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(activity);
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> submit());
        container.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        container.addView(send);
        container.setVisibility(View.GONE);
    }

    /** Opens the input for at most maxLength characters; the text sent goes to onSubmit. */
    public void showInput(int maxLength, Consumer<String> onSubmit) {
        this.onSubmit = onSubmit;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setText("");
        container.setVisibility(View.VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(FbActivity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideInput() {
        container.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(FbActivity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void submit() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Consumer<String> target = onSubmit;
        hideInput();
        if (target != null) {
            target.accept(text);
        }
    }
}
