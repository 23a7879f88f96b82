/*
 * Anchors a dialog to the bottom edge of the screen. After the base dialog's onCreate runs, the
 * window's gravity is set to the bottom, its width matches the parent and its height wraps the
 * content.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.vallenix.android.app.ui.dialog.DialogManager;

/** A dialog that sits at the bottom of the screen, across its full width. */
public class BottomDialog extends BaseDialog {

    public BottomDialog(Context context, DialogManager dialogManager, DialogCallback callback, int themeResId) {
        super(context, dialogManager, callback, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With no window, the dialog keeps the default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
