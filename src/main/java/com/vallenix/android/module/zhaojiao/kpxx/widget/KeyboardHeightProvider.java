/*
 * Measures the soft keyboard height with an invisible popup: a zero-width, full-height window that
 * resizes for the keyboard, so its visible frame shrinks when the keyboard opens. On each layout
 * pass the largest frame bottom seen so far in the current orientation is taken as the
 * closed-keyboard bottom, and its difference from the current bottom goes to the listener. The
 * provider observes the given lifecycle and dismisses itself on destroy.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;

import unnamed.DimenUtil;
import unnamed.LifecycleAware;
import androidx.lifecycle.OnLifecycleEvent;
import unnamed.RequestTag;

public class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener, LifecycleAware {

    public interface KeyboardHeightListener {
        void onHeightChanged(int height);
    }

    public View anchorView;
    public KeyboardHeightListener listener;
    public int portraitMaxBottom, landscapeMaxBottom;
    public Window window;
    public RequestTag lifecycleOwner;

    public KeyboardHeightProvider(Window window, RequestTag lifecycleOwner) {
        super(window.getContext());
        this.window = window;
        this.lifecycleOwner = lifecycleOwner;
        // Registering here is what makes release run on ON_DESTROY.
        lifecycleOwner.getLifecycle().addObserver(this);

        anchorView = new View(window.getContext());
        setContentView(anchorView);
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Transparent background and zero width keep the popup from showing anything.
        setBackgroundDrawable(new ColorDrawable(0));

        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Resize mode makes the popup's window shrink for the keyboard, which the visible frame
        // then reflects.
        setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public KeyboardHeightProvider show() {
        if (!isShowing()) {
            final View decorView = window.getDecorView();
            // Showing is posted to the decor view's queue instead of done at once; the state check
            // skips it if the owner was destroyed meanwhile.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                        showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
            });
        }
        return this;
    }

    public KeyboardHeightProvider setListener(KeyboardHeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        anchorView.getWindowVisibleDisplayFrame(rect);

        int orientation = getContentView().getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The first pass records the current bottom as the maximum and reports 0; with a
            // maximum of 2000 px and a bottom of 1200 px the height is 800 px. The maxima never
            // decrease.
            if (rect.bottom > portraitMaxBottom) {
                portraitMaxBottom = rect.bottom;
            }
            int keyboardHeight = portraitMaxBottom - rect.bottom;
            if (listener != null) {
                listener.onHeightChanged(keyboardHeight);
            }
        } else {
            if (rect.bottom > landscapeMaxBottom) {
                landscapeMaxBottom = rect.bottom;
            }
            int keyboardHeight = landscapeMaxBottom - rect.bottom;
            // In landscape a height is reported only while the frame bottom exceeds 48 dp.
            if (listener != null && rect.bottom > DimenUtil.dp2px(48)) {
                listener.onHeightChanged(keyboardHeight);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        dismiss();
        // Removing the listener stops layout callbacks after destroy.
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
