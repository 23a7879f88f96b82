package unnamed;

/**
 * The user's unread community messages: those shown on the discovery entry, and the new
 * followers among them.
 */
public class NotificationCount {

    private int discoverNotificationCount;
    private int followCount;

    public int getDiscoverNotificationCount() {
        return discoverNotificationCount;
    }

    public int getFollowCount() {
        return followCount;
    }
}
