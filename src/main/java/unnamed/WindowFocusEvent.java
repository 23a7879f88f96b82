package unnamed;

/**
 * A change of the app window's focus, posted on the {@link RxEventBus}: state 0 and 2 have the
 * screen in use, any other state not.
 */
public class WindowFocusEvent {

    private final int state;

    public WindowFocusEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
