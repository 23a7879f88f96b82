package unnamed;

import android.app.Activity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.kuaiji.R;

/**
 * Tells that the camera is turned off for the app; its positive button opens the app's system
 * settings, where the permission can be turned on. The album's dialog with the camera's message.
 */
public class CameraPermissionDialog extends AlbumPermissionDialog {

    public CameraPermissionDialog(Activity activity, DialogManager dialogManager) {
        super(activity, dialogManager, R.string.ocr_camera_permission_tip);
    }
}
