package unnamed;

import android.content.Intent;

import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

public class DialogClickEvent extends DialogClickChecker {
    public DialogClickEvent(Intent intent) {
        super(intent);
    }

    public DialogClickEvent(FbDialogFragment fragment) {
        // Tags the event with the "DIALOG_BUTTON_CLICKED" action, the hash of the fragment's
        // activity and its class.
        super(fragment);
    }
}
