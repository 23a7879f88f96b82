/*
 * Adapts PermissionListener for an AbsOcrActivity: the final grant result goes to the activity's
 * onPermissionResult, while the check of each requested permission is delegated to PermissionUtils
 * with this listener passed in.
 */
package unnamed;

import com.vallenix.android.module.ocr.base.AbsOcrActivity;
import com.vallenix.android.permission.PermissionState;

import java.util.List;
import java.util.Map;

public final class OcrPermissionCallback implements PermissionListener {
    public final AbsOcrActivity activity;

    public OcrPermissionCallback(AbsOcrActivity activity) {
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
