package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.vallenix.android.app.ui.dialog.AlertDialog;

/**
 * Answers the dialog shown when a needed permission was refused: the positive button opens the
 * app's system settings to grant it, the negative button leaves the page.
 */
public class PermissionDialogListener implements AlertDialog.Listener {

    private final Activity activity;

    public PermissionDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    @Override
    public void onNegativeClick() {
        activity.finish();
    }
}
