package unnamed;

/** Posted on the RxEventBus to pause the video that plays. */
public class PauseEvent {
}
