package unnamed;

/** Posted on the event bus by the barrier report: the user goes on to the next barrier. */
public class NextEvent {
}
