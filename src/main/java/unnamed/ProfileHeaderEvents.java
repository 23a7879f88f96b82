package unnamed;

/** What a tap on the profile page's head does. */
public final class ProfileHeaderEvents {

    private ProfileHeaderEvents() {
    }

    /** Told when the head is tapped. */
    public interface Listener {
        void onHeaderClick();
    }
}
