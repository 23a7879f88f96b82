package unnamed;

/**
 * Posted on the event bus when the user's study target has been saved, so that the home reloads.
 */
public class UserChangedEvent {
}
