package unnamed;

import com.vallenix.android.permission.PermissionState;

import java.util.List;
import java.util.Map;

/**
 * Hears a runtime permission request. Before the system is asked, {@link #onPermissionsChecked}
 * may take over (for example to explain first) by returning true; otherwise the result arrives
 * in {@link #onPermissionResult}. Listeners override the names they use; the others hand on.
 */
public interface PermissionListener {

    /** Whether every requested permission was granted. */
    default void onPermissionResult(boolean granted) {
        onResult(granted);
    }

    /** Same as {@link #onPermissionResult}. */
    default void onResult(boolean granted) {
    }

    /**
     * The requested permissions and their current states; true when the listener handles the
     * request itself and the system is not to be asked.
     */
    default boolean onPermissionsChecked(List<PermissionRequest> requests, Map<String, PermissionState> states) {
        return checkPermissions(requests, states);
    }

    /** Same as {@link #onPermissionsChecked}; by default the system is asked. */
    default boolean checkPermissions(List<PermissionRequest> requests, Map<String, PermissionState> states) {
        return false;
    }
}
