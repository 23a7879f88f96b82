/*
 * Bridges a permission request back to a RoomWrapperActivity: the grant result goes to
 * handlePermissionResult together with the Runnable to run on grant and the FbActivity given at
 * construction, while permission checks are delegated to PermissionUtils with this callback.
 */
package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.zixi.gridroom.RoomWrapperActivity;
import com.vallenix.android.permission.PermissionState;

import java.util.List;
import java.util.Map;

public final class PermissionCallback implements PermissionListener {
    public final RoomWrapperActivity activity;
    public final Runnable onGranted;
    public final FbActivity fbActivity;

    public PermissionCallback(RoomWrapperActivity activity, Runnable onGranted, FbActivity fbActivity) {
        this.activity = activity;
        this.onGranted = onGranted;
        this.fbActivity = fbActivity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        activity.handlePermissionResult(onGranted, fbActivity, granted);
    }

    @Override
    public boolean checkPermissions(List<PermissionRequest> list, Map<String, PermissionState> map) {
        return PermissionUtils.checkPermissions(this, list, map);
    }
}
