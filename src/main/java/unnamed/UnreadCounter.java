package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The user's unread messages, as the server counts them (the notifications that the message
 * list shows; see {@link MessageCenter}).
 */
public final class UnreadCounter {

    private static final UnreadCounter INSTANCE = new UnreadCounter();

    /** Hears the count, on the main thread. */
    public interface Callback {
        boolean onCount(int count);
    }

    private UnreadCounter() {
    }

    public static UnreadCounter getInstance() {
        return INSTANCE;
    }

    /** Asks the server; a failed request tells nothing. */
    public void query(Callback callback) {
        MomentApi.getInstance().getNotificationCount(AccountManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.getCode() == 1 && rsp.getData() != null) {
                        callback.onCount(rsp.getData().getDiscoverNotificationCount());
                    }
                }, error -> { });
    }
}
