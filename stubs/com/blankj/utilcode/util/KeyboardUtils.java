/*
 * Stand-in for Blankj's AndroidUtilCode (com.blankj.utilcode.util), with the library's own member names. The served
 * utilcodex (1.31.1) builds here, but its ToastUtils puts the text in a view of its own on a Toast that holds no text,
 * unlike one from Toast.makeText, so these classes do its work themselves: the soft
 * keyboard.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /** Below this many dp of hidden window, the keyboard counts as down. */
    private static final int KEYBOARD_MIN_DP = 200;

    private KeyboardUtils() {
    }

    /** Hides the keyboard of the activity's window. */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether the keyboard covers part of the activity's window. */
    public static boolean isSoftInputVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int hidden = decor.getRootView().getHeight() - visible.bottom;
        return hidden > KEYBOARD_MIN_DP * decor.getResources().getDisplayMetrics().density;
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }
}
