package unnamed;

/**
 * Posted on the RxEventBus once the server has the user's exam area (province and city).
 */
public class AreaChangedEvent {
}
