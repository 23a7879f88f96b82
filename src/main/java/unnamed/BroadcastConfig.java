package unnamed;

/**
 * Another name of {@link PageConfig}: the local broadcasts a page listens to, each with its
 * receiver.
 */
public class BroadcastConfig extends PageConfig {

    public BroadcastConfig addAction(String action, Receiver receiver) {
        register(action, receiver);
        return this;
    }

    public BroadcastConfig add(String action, Receiver receiver) {
        return addAction(action, receiver);
    }
}
