package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * The state of a discovery page, kept by its activity: the user's unread message count, when a
 * page's model asks for it.
 */
public class DiscoveryViewModel extends ViewModel {

    public final dx<NotificationCount> notificationCount = new dx<>();

    public LiveData<NotificationCount> getNotificationCountLiveData() {
        return notificationCount;
    }
}
