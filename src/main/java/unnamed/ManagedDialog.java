package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.vallenix.android.app.ui.dialog.DialogManager;

/**
 * A dialog that its page's dialog manager keeps while it shows, so the page closes it with the
 * others. The listener hears what the user chooses in it.
 */
public class ManagedDialog extends Dialog {

    /** What a managed dialog tells its page; each dialog names its own callbacks. */
    public interface Listener {
    }

    private final DialogManager dialogManager;
    protected final Listener listener;

    public ManagedDialog(Context context, DialogManager dialogManager, Listener listener) {
        super(context);
        this.dialogManager = dialogManager;
        this.listener = listener;
    }

    @Override
    public void show() {
        if (dialogManager != null) {
            dialogManager.keep(this);
        }
        super.show();
    }
}
