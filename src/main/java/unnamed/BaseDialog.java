package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.vallenix.android.app.ui.dialog.DialogManager;

/**
 * A dialog without title whose window shows only the content view. The callback is told when the
 * dialog is cancelled and when it is dismissed.
 */
public class BaseDialog extends Dialog {

    /** Told how the dialog went away. */
    public interface DialogCallback {

        default void onCancel() {
        }

        default void onDismiss() {
        }
    }

    protected final DialogManager dialogManager;
    protected final DialogCallback callback;

    public BaseDialog(Context context, DialogManager dialogManager, DialogCallback callback) {
        this(context, dialogManager, callback, 0);
    }

    /** A dialog in this theme (0 for the context's default dialog theme). */
    public BaseDialog(Context context, DialogManager dialogManager, DialogCallback callback, int themeResId) {
        super(context, themeResId);
        this.dialogManager = dialogManager;
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnCancelListener(dialog -> {
            if (this.callback != null) {
                this.callback.onCancel();
            }
        });
        setOnDismissListener(dialog -> {
            if (this.callback != null) {
                this.callback.onDismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
