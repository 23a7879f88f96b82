package unnamed;

import com.vallenix.truman.data.UserInfo;

import java.util.List;

/**
 * Told when the live room's known users change: the mic queue moved, or the users whose names
 * were asked for arrived. A listener overrides the one of the two names it uses.
 */
public interface OnMicChangeListener {

    /** The users known now; by default handled as a load of users. */
    default void onMicChanged(List<UserInfo> users) {
        onUsersLoaded(users);
    }

    default void onUsersLoaded(List<UserInfo> users) {
    }
}
