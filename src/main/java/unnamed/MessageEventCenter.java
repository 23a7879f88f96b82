/*
 * Holds a single app-wide list of message listeners; adding one already in the list does nothing.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The pages that listen for new instant messages. */
public final class MessageEventCenter {

    private static final MessageEventCenter INSTANCE = new MessageEventCenter();

    /**
     * Copy-on-write, so a listener may be added or removed during an iteration; an iterator keeps
     * the list as it was when it began.
     */
    private final List<MessageEventListener> listeners = new CopyOnWriteArrayList<>();

    private MessageEventCenter() {
    }

    public static MessageEventCenter getInstance() {
        return INSTANCE;
    }

    /** Adds the listener once. */
    public void addListener(MessageEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageEventListener listener) {
        listeners.remove(listener);
    }
}
