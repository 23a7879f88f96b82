package unnamed;

import com.vallenix.android.permission.PermissionState;

import java.util.List;
import java.util.Map;

/**
 * The check that permission listeners share before the system is asked: a permission denied for
 * good ("don't ask again") can't be asked for, so the listener hears at once that it was not
 * granted and the request stops there.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when the request is answered here (some permission is denied for good). */
    public static boolean onPermissionsChecked(PermissionListener listener, List<PermissionRequest> requests,
            Map<String, PermissionState> states) {
        if (states != null && states.containsValue(PermissionState.DENIED_FOREVER)) {
            listener.onPermissionResult(false);
            return true;
        }
        return false;
    }

    /** Same as {@link #onPermissionsChecked}. */
    public static boolean checkPermissions(PermissionListener listener, List<PermissionRequest> requests,
            Map<String, PermissionState> states) {
        return onPermissionsChecked(listener, requests, states);
    }

    /** Same as {@link #onPermissionsChecked}. */
    public static boolean handlePermissionsChecked(PermissionListener listener, List<PermissionRequest> requests,
            Map<String, PermissionState> states) {
        return onPermissionsChecked(listener, requests, states);
    }
}
