package unnamed;

/** Posted on the event bus when the barrier detail should load its exercise again. */
public class RefreshEvent {
}
