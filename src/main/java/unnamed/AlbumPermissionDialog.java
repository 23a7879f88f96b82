package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.kuaiji.R;

/**
 * Tells that the album (storage) is turned off for the app; its positive button opens the app's system
 * settings, where the permission can be turned on. {@link CameraPermissionDialog} is the same dialog
 * with the camera's message.
 */
public class AlbumPermissionDialog {

    private final AlertDialog dialog;

    public AlbumPermissionDialog(Activity activity, DialogManager dialogManager) {
        this(activity, dialogManager, R.string.ocr_album_permission_tip);
    }

    /** The dialog with the given message. */
    protected AlbumPermissionDialog(Activity activity, DialogManager dialogManager, int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.dialogManager(dialogManager);
        builder.message(activity.getString(messageRes));
        builder.positiveButton(activity.getString(R.string.ocr_permission_go_settings));
        builder.negativeButton(activity.getString(R.string.cancel));
        builder.listener(new AlertDialog.Listener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        dialog = builder.build();
    }

    public void show() {
        dialog.show();
    }
}
