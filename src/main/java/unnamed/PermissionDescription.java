package unnamed;

/** What a permission is for and what stops working when it is turned off, shown when asking for it again. */
public class PermissionDescription {

    private final String permission;
    private final String title;
    private final String description;

    public PermissionDescription(String permission, String title, String description) {
        this.permission = permission;
        this.title = title;
        this.description = description;
    }

    public static PermissionDescription of(String permission, String title, String description) {
        return new PermissionDescription(permission, title, description);
    }

    public String getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
