package unnamed;

/**
 * Posted on the event bus when the app's state changes: 0 when it comes to the front, 1 when it
 * goes to the back, 2 when one of its screens resumes.
 */
public class AppStateEvent {
    public final int state;

    public AppStateEvent(int state) {
        this.state = state;
    }
}
