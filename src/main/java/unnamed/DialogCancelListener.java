package unnamed;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.module.zhaojiao.zjessay.ui.ZJEssayCameraActivity;

/**
 * The buttons of the essay camera's "camera permission needed" dialog: the positive one asks for
 * the camera again, the negative one leaves the page.
 */
public final class DialogCancelListener implements AlertDialog.Listener {

    public final ZJEssayCameraActivity activity;

    public DialogCancelListener(ZJEssayCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.requestCameraPermission();
    }

    @Override
    public void onNegativeClick() {
        activity.finish();
    }
}
