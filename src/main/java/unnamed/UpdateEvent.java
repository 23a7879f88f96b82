package unnamed;

/**
 * An update passed to listeners: a named event such as "update.text.size", or the three values
 * of a result (for a WeChat subscription: the open id, the scene and the reserved text).
 */
public class UpdateEvent {

    /** The event's name; null for a result. */
    public String name;

    public String first;

    public int second;

    public String third;

    public UpdateEvent() {
    }

    public UpdateEvent(String name) {
        this.name = name;
    }
}
