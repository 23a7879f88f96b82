package unnamed;

/** Posted on the event bus when home comes back to the front after a question page closes. */
public class HomeActivatedEvent {
}
