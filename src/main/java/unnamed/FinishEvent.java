package unnamed;

/** Posted on {@link RxEventBus} to close the screens that listen for it. */
public class FinishEvent {
}
