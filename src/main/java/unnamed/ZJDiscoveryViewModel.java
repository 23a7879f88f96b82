package unnamed;

/**
 * The zhaojiao discovery page's state: the user's unread message count is asked of the server
 * when the model is made (see {@link NotificationCountViewModel#requestNotificationCount()}).
 */
public class ZJDiscoveryViewModel extends NotificationCountViewModel {

    public ZJDiscoveryViewModel() {
        requestNotificationCount();
    }
}
