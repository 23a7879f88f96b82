package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Why the app asks for each permission, by permission name. */
public final class PermissionRegistry {

    private static final Map<String, PermissionRequest> REQUESTS = new LinkedHashMap<>();

    private PermissionRegistry() {
    }

    /** Adds the requests; a later request for the same permission replaces the earlier one. */
    public static synchronized void register(List<PermissionRequest> requests) {
        for (PermissionRequest request : requests) {
            REQUESTS.put(request.permission, request);
        }
    }
}
