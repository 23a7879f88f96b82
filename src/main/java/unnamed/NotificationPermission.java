package unnamed;

/** The description of notification access, which has no Manifest permission name. */
public class NotificationPermission extends PermissionDescription {

    public static final String NAME = "notification";

    public NotificationPermission(String title, String description) {
        super(NAME, title, description);
    }
}
