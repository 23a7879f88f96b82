package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * The popup (note, highlight) shown over the text selected on a solution page. One at a time: a
 * new anchor or {@link #dismiss()} closes the popup that stands.
 */
public class SelectionPopupHelper {

    private static final SelectionPopupHelper INSTANCE = new SelectionPopupHelper();

    private WeakReference<View> anchor = new WeakReference<>(null);
    private PopupWindow popup;

    public static SelectionPopupHelper getInstance() {
        return INSTANCE;
    }

    /** The view the popup stands on; null when the page shows none. */
    public void setAnchor(View view) {
        if (anchor.get() != view) {
            dismiss();
        }
        anchor = new WeakReference<>(view);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }
}
