package unnamed;

import android.content.Intent;

import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

public class DialogClickEvent extends DialogIntentHelper {
    public DialogClickEvent(Intent intent) {
        super(intent);
    }

    public DialogClickEvent(FbDialogFragment fragment) {
        // Tags the event with the "DIALOG_BUTTON_CLICKED" action, the fragment's dialog arguments
        // and its class.
        super("DIALOG_BUTTON_CLICKED", fragment.getDialogArguments(), fragment.getClass());
    }
}
