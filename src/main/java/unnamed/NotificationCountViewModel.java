package unnamed;

import androidx.lifecycle.LiveData;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's unread community counts (new fans, discovery notifications), asked of the server on
 * request; they arrive in {@link #getNotificationCount()}.
 */
public class NotificationCountViewModel extends DiscoveryViewModel {

    public LiveData<NotificationCount> getNotificationCount() {
        return getNotificationCountLiveData();
    }

    /** Asks the server again; a failed request leaves the last counts. */
    public void requestNotificationCount() {
        MomentApi.getInstance().getNotificationCount(UserManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> {
                    if (rsp.getCode() == 1 && rsp.getData() != null) {
                        notificationCount.postValue(rsp.getData());
                    }
                }, error -> { });
    }
}
