package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Holds what each permission is for, for the screens that explain a turned-off permission. */
public final class PermissionManager {

    private static final List<PermissionDescription> DESCRIPTIONS = new ArrayList<>();

    private PermissionManager() {
    }

    /** Starts empty: the descriptions come with {@link #setDescriptions(List)}. */
    public static synchronized void init() {
        DESCRIPTIONS.clear();
    }

    public static synchronized void setDescriptions(List<PermissionDescription> descriptions) {
        DESCRIPTIONS.clear();
        DESCRIPTIONS.addAll(descriptions);
    }
}
