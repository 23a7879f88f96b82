package unnamed;

/** Posted on the event bus when the user's study target (exam, school, subject) has changed. */
public class TargetChangedEvent {
}
