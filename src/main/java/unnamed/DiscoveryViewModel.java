package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The state of a discovery page, kept by its activity: the user's unread message count, when a
 * page's model asks for it.
 */
public class DiscoveryViewModel extends ViewModel {

    public final MutableLiveData<NotificationCount> notificationCount = new MutableLiveData<>();

    public LiveData<NotificationCount> getNotificationCountLiveData() {
        return notificationCount;
    }
}
