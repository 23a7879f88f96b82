package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions from a page: name the permissions, then hand over the listener,
 * which sends the request. Hands on to {@link PermissionRequest}.
 */
public final class PermissionHelper {

    private final PermissionRequest request;

    private PermissionHelper(PermissionRequest request) {
        this.request = request;
    }

    public static PermissionHelper with(FragmentActivity activity) {
        return new PermissionHelper(PermissionRequest.with(activity));
    }

    public PermissionHelper permissions(String... permissions) {
        request.permissions(permissions);
        return this;
    }

    /** Asks for the permissions; the listener hears the states and then the result. */
    public void request(PermissionListener listener) {
        request.request(listener);
    }
}
