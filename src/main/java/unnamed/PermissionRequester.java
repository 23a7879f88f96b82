package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions from a page, step by step: name the permissions, then hand over a
 * listener or a callback, which sends the request. Hands on to {@link PermissionRequest}.
 */
public final class PermissionRequester {

    private final PermissionRequest request;

    private PermissionRequester(PermissionRequest request) {
        this.request = request;
    }

    public static PermissionRequester with(FragmentActivity activity) {
        return new PermissionRequester(PermissionRequest.with(activity));
    }

    public PermissionRequester permission(String permission) {
        request.permissions(permission);
        return this;
    }

    public PermissionRequester permissions(String... permissions) {
        request.permissions(permissions);
        return this;
    }

    /** Asks for the permissions; the listener hears the states and then the result. */
    public void listener(PermissionListener listener) {
        request.request(listener);
    }

    /** Asks for the permissions; the callback hears whether all were granted. */
    public void request(PermissionRequest.ResultCallback callback) {
        request.start(callback);
    }
}
