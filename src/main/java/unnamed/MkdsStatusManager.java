package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the app's screens that the user's state in the mock exam changed, as the local broadcast
 * "mkds.action.enroll" (the enrolled flag in "enrolled").
 */
public class MkdsStatusManager {

    public static final String ACTION_ENROLL = "mkds.action.enroll";

    private static MkdsStatusManager instance;

    public static synchronized MkdsStatusManager getInstance() {
        if (instance == null) {
            instance = new MkdsStatusManager();
        }
        return instance;
    }

    public void notifyEnrolled(boolean enrolled) {
        Intent intent = new Intent(ACTION_ENROLL);
        intent.putExtra("enrolled", enrolled);
        LocalBroadcastManager.getInstance(AppContextHolder.get()).sendBroadcast(intent);
    }
}
