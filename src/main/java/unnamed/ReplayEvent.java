package unnamed;

/** Posted on the event bus by the barrier report: the user plays the barrier again. */
public class ReplayEvent {
}
