package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The subject choice shown as a dialog on kj home; its save result (KJHomeUtil$1$1) dismisses it.
 */
public class SubjectChooseDialog extends Dialog {

    public SubjectChooseDialog(Context context) {
        super(context);
    }
}
