/*
 * Adapts PermissionListener for ZJEssayCameraActivity: the final grant result goes to its
 * onCameraPermissionResult, while the check of each requested permission is handed to
 * PermissionUtils along with this listener.
 */
package unnamed;

import com.vallenix.android.module.zhaojiao.zjessay.ui.ZJEssayCameraActivity;
import com.vallenix.android.permission.PermissionState;

import java.util.List;
import java.util.Map;

public final class ZJEssayPermissionCallback implements PermissionListener {

    /**
     * Held for as long as this listener lives.
     */
    public final ZJEssayCameraActivity activity;

    public ZJEssayPermissionCallback(ZJEssayCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        this.activity.onCameraPermissionResult(granted);
    }

    @Override
    public boolean onPermissionsChecked(List<PermissionRequest> list, Map<String, PermissionState> map) {
        return PermissionUtils.onPermissionsChecked(this, list, map);
    }
}
