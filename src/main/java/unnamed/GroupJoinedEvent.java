package unnamed;

/** Posted on the RxEventBus when the user has joined the IM group of a live lesson. */
public class GroupJoinedEvent {
}
