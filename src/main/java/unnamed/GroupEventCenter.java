package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The pages that listen for the events of the user's message groups. */
public final class GroupEventCenter {

    private static final GroupEventCenter INSTANCE = new GroupEventCenter();

    private final List<GroupEventListener> listeners = new CopyOnWriteArrayList<>();

    private GroupEventCenter() {
    }

    public static GroupEventCenter getInstance() {
        return INSTANCE;
    }

    /** Adds the listener once. */
    public void addListener(GroupEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GroupEventListener listener) {
        listeners.remove(listener);
    }
}
