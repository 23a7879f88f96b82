package unnamed;

/**
 * The zhaojiao discovery page's state: the user's unread message count is asked of the server
 * when the model is made.
 */
public class ZJDiscoveryViewModel extends DiscoveryViewModel {

    public ZJDiscoveryViewModel() {
        MomentApi.getInstance().getNotificationCount(UserManager.getInstance().getUserId())
                .subscribeOn(IoSchedulerProvider.io())
                .subscribe(rsp -> notificationCount.p(rsp.getCode() == 1 ? rsp.getData() : null), error -> { });
    }
}
