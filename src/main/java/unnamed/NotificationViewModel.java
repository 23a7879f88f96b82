package unnamed;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;

/**
 * The count of unread discovery notifications, shown as the discovery tab's badge. {@link #load()}
 * asks the server again; the count arrives in {@link #getCountLiveData()}.
 */
public class NotificationViewModel extends BaseViewModel {

    /** The unread counts of the discovery tab. */
    public static class Count {

        private int discoverNotificationCount;

        private boolean exploreShow;

        public int getDiscoverNotificationCount() {
            return discoverNotificationCount;
        }

        /** Whether the explore entry has something new to show. */
        public boolean isExploreShow() {
            return exploreShow;
        }
    }

    /** The server's answer, with the counts in its data. */
    static class CountResponse {
        Count data;
    }

    interface Api {
        @GET("android/moment/notification/count")
        Observable<CountResponse> getCount();
    }

    private final MutableLiveData<Count> countLiveData = new MutableLiveData<>();

    private Disposable request;

    public MutableLiveData<Count> getCountLiveData() {
        return countLiveData;
    }

    /** Asks the server for the counts; a failed request leaves the last count in place. */
    public void load() {
        if (request != null) {
            request.dispose();
        }
        request = ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Api.class)
                .getCount()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response != null && response.data != null) {
                        countLiveData.postValue(response.data);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onCleared() {
        if (request != null) {
            request.dispose();
        }
    }
}
