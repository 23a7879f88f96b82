/*
 * Builds a system AlertDialog from public fields set beforehand: item texts become the list, a tap
 * reports its position and text, and cancel dismisses before calling its own listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A menu of actions over the page, with a cancel button under them.
 */
public class ActionMenu {

    /** Told which item was chosen: its position and its text. */
    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    public String cancelText;
    /**
     * Starts empty, so show() without setItems gives a dialog with no rows.
     */
    public String[] items = new String[0];
    public OnItemClickListener onItemClickListener;
    public View.OnClickListener onCancelClickListener;

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setItems(String... items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /** Shows the menu in the window of the given view. */
    public AlertDialog show(View anchor) {
        // A tap reports the 0-based position with the text from items, e.g. the second of
        // {"A","B"} gives (1, "B").
        AlertDialog dialog = new AlertDialog.Builder(anchor.getContext())
                .setItems(items, (DialogInterface d, int which) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(which, items[which]);
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog.show();
        // The button exists only after show(), so its listener is swapped here; replacing it drops
        // the dialog's own dismiss, which is why the new listener dismisses first.
        View cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(view);
            }
        });
        return dialog;
    }
}
