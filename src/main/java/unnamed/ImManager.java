package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The instant-messaging sign-in of the logged-in account. Its identity is the account's user id;
 * when an account gets one, the pages hear "im.identify.obtained".
 */
public final class ImManager {

    private static final ImManager INSTANCE = new ImManager();

    /** The user id signed in; 0 for none. */
    private int identity;

    private ImManager() {
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /** Signs the logged-in account in, once; a guest is not signed in. */
    public synchronized void ensureLogin() {
        int userId = AccountManager.getInstance().getUserId();
        if (userId == 0 || userId == identity) {
            return;
        }
        identity = userId;
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(new Intent("im.identify.obtained"));
    }
}
