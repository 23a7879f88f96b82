/*
 * Adapts PermissionListener for ZJMindMapActivity: the final grant result goes to its
 * onPermissionResult, while the check of each requested permission is handed to PermissionUtils
 * along with this listener.
 */
package unnamed;

import com.vallenix.android.module.zhaojiao.zjmind.ui.ZJMindMapActivity;
import com.vallenix.android.permission.PermissionState;

import java.util.List;
import java.util.Map;

public final class ZJMindMapPermissionCallback implements PermissionListener {

    /**
     * Held for as long as this listener lives.
     */
    public final ZJMindMapActivity activity;

    public ZJMindMapPermissionCallback(ZJMindMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        this.activity.onPermissionResult(granted);
    }

    @Override
    public boolean onPermissionsChecked(List<PermissionRequest> list, Map<String, PermissionState> map) {
        return PermissionUtils.onPermissionsChecked(this, list, map);
    }
}
