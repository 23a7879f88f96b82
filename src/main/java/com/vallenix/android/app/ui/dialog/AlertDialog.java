package com.vallenix.android.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;

/**
 * The app's alert: an optional picture and title, a message, and up to two buttons, the negative
 * on the left and the positive on the right; a button whose text is empty is hidden. A
 * {@link Listener} hears the clicks, a cancel and the dismissal; a {@link DialogManager} keeps the
 * dialog so that it closes with its page. Made with {@link Builder} or {@link Factory}.
 */
public class AlertDialog extends Dialog {

    /** Hears the dialog; every method does nothing unless overridden. */
    public interface Listener {
        default void onPositiveClick() {
            onPositive();
        }

        default void onNegativeClick() {
            onNegative();
        }

        /** The other name a listener may give its positive-button handler. */
        default void onPositive() {
        }

        /** The other name a listener may give its negative-button handler. */
        default void onNegative() {
        }

        /** The dialog was cancelled with back or a tap outside. */
        default void onCancel() {
        }

        default void onDismiss() {
        }
    }

    /** A {@link Listener} under another name. */
    public interface DialogListener extends Listener {
    }

    /** A listener that names the buttons by side: right is positive, left is negative. */
    public abstract static class DialogListenerHelper implements Listener {
        @Override
        public void onPositiveClick() {
            onRightClick();
        }

        @Override
        public void onNegativeClick() {
            onLeftClick();
        }

        public void onRightClick() {
        }

        public void onLeftClick() {
        }
    }

    private final DialogManager dialogManager;
    private final int imageRes;
    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence positiveText;
    private final CharSequence negativeText;
    private final Listener listener;

    private AlertDialog(Builder builder) {
        super(builder.context, builder.dialogTheme);
        this.dialogManager = builder.dialogManager;
        this.imageRes = builder.imageRes;
        this.title = builder.title;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.listener = builder.listener;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);

        ImageView imageView = findViewById(R.id.alert_dialog_image);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        } else {
            imageView.setVisibility(View.GONE);
        }
        showText(R.id.alert_dialog_title, title);
        showText(R.id.alert_dialog_message, message);
        showButton(R.id.alert_dialog_positive, positiveText, true);
        showButton(R.id.alert_dialog_negative, negativeText, false);
    }

    private void showText(int viewId, CharSequence text) {
        TextView view = findViewById(viewId);
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    private void showButton(int viewId, CharSequence text, boolean positive) {
        TextView button = findViewById(viewId);
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                if (positive) {
                    listener.onPositiveClick();
                } else {
                    listener.onNegativeClick();
                }
            }
        });
    }

    @Override
    public void show() {
        if (dialogManager != null) {
            dialogManager.keep(this);
        }
        super.show();
    }

    /**
     * Makes an alert. Without other settings it has the positive button "确定" and the negative
     * "取消", and can be cancelled.
     */
    public static class Builder {
        private final Context context;
        private DialogManager dialogManager;
        private int imageRes;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText = "确定";
        private CharSequence negativeText = "取消";
        private boolean cancelable = true;
        private Listener listener;
        private int dialogTheme;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogManager(DialogManager dialogManager) {
            this.dialogManager = dialogManager;
            return this;
        }

        public Builder dialogManager(DialogManager dialogManager) {
            return setDialogManager(dialogManager);
        }

        /** The dialog's theme, a style resource; 0 keeps the default theme. */
        public Builder setDialogTheme(int dialogTheme) {
            this.dialogTheme = dialogTheme;
            return this;
        }

        public Builder setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public Builder setPositiveButton(int textRes) {
            return setPositiveButton(context.getString(textRes));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(CharSequence title) {
            return setTitle(title);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder message(CharSequence message) {
            return setMessage(message);
        }

        public Builder setPositiveButton(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            return setPositiveButton(text);
        }

        public Builder positiveButton(CharSequence text) {
            return setPositiveButton(text);
        }

        public Builder setNegativeButton(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            return setNegativeButton(text);
        }

        public Builder negativeButton(CharSequence text) {
            return setNegativeButton(text);
        }

        /** A single button with this text: the positive one; the negative is hidden. */
        public Builder setButtonText(int textRes) {
            this.positiveText = context.getText(textRes);
            this.negativeText = null;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder listener(Listener listener) {
            return setListener(listener);
        }

        public AlertDialog build() {
            return new AlertDialog(this);
        }

        public AlertDialog create() {
            return build();
        }
    }

    /**
     * Makes an alert in one call: title and message, the positive (right) and negative (left)
     * button texts, whether it can be cancelled, and the listener.
     */
    public static final class Factory {
        public static AlertDialog create(Activity activity, DialogManager dialogManager, CharSequence title,
                                         CharSequence message, CharSequence positiveText,
                                         CharSequence negativeText, boolean cancelable, Listener listener) {
            return new Builder(activity)
                    .setDialogManager(dialogManager)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveText)
                    .setNegativeButton(negativeText)
                    .setCancelable(cancelable)
                    .setListener(listener)
                    .build();
        }
    }

    /** {@link Factory} under another name. */
    public static final class Helper {
        public static AlertDialog create(Activity activity, DialogManager dialogManager, CharSequence title,
                                         CharSequence message, CharSequence positiveText,
                                         CharSequence negativeText, boolean cancelable, Listener listener) {
            return Factory.create(activity, dialogManager, title, message, positiveText, negativeText,
                    cancelable, listener);
        }
    }
}
