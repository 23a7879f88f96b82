package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

/**
 * A dialog button broadcast: made by the dialog when a button is clicked, and read by its host
 * to tell which dialog of which activity it came from.
 */
public class DialogClickChecker extends DialogIntentHelper {

    public static final String ACTION = "DIALOG_BUTTON_CLICKED";

    private static final String ARGUMENTS = "dialog_arguments";

    public DialogClickChecker(Intent intent) {
        super(intent);
    }

    /** The click broadcast of that dialog, addressed to the activity that shows it. */
    public DialogClickChecker(FbDialogFragment dialog) {
        super(ACTION, dialog.getActivity() == null ? 0 : dialog.getActivity().hashCode(), dialog.getClass());
    }

    public boolean matches(FbActivity activity, Class<?> dialogClazz) {
        return isFromDialogOf(activity, dialogClazz);
    }

    public boolean check(FbActivity activity, Class<?> dialogClazz) {
        return isFromDialogOf(activity, dialogClazz);
    }

    public boolean isClicked(FbActivity activity, Class<?> dialogClazz) {
        return isFromDialogOf(activity, dialogClazz);
    }

    public boolean isButtonClicked(FbActivity activity, Class<?> dialogClazz) {
        return isFromDialogOf(activity, dialogClazz);
    }

    public boolean isFrom(FbActivity activity, Class<?> dialogClazz) {
        return isFromDialogOf(activity, dialogClazz);
    }

    public boolean isFromDialog(FbActivity activity, Class<?> dialogClazz) {
        return isFromDialogOf(activity, dialogClazz);
    }

    /**
     * Whether the click came from that dialog class (exactly, not a subclass) shown by that
     * activity.
     */
    private boolean isFromDialogOf(FbActivity activity, Class<?> dialogClazz) {
        return dialogClazz.getName().equals(getDialogClassName()) && activity.hashCode() == getComponentHash();
    }

    /** The arguments carried with the click; the bundle lives in the intent, so writes stay. */
    public Bundle getExtras() {
        Bundle arguments = intent.getBundleExtra(ARGUMENTS);
        if (arguments == null) {
            arguments = new Bundle();
            intent.putExtra(ARGUMENTS, arguments);
        }
        return arguments;
    }

    public Bundle getArguments() {
        return getExtras();
    }

    public void addExtras(Bundle extras) {
        if (extras != null) {
            getExtras().putAll(extras);
        }
    }
}
