package unnamed;

/**
 * Reports what the user does on the mind map screen: the page view, the entries opened from it
 * and the actions taken, each with the map's mode (map or list) and the course.
 */
public final class MindTrackHelper {

    private MindTrackHelper() {
    }

    public static void trackPageView(String mode, String courseKey) {
        send("tc_mindmap_view", null, mode, courseKey);
    }

    /** An entry (such as the note, the next or previous map) opened from the screen. */
    public static void trackEntry(String entry, String mode, String courseKey) {
        send("tc_mindmap_entry", entry, mode, courseKey);
    }

    /** An action (such as sharing or downloading the map) taken on the screen. */
    public static void trackAction(String action, String mode, String courseKey) {
        send("tc_mindmap_action", action, mode, courseKey);
    }

    private static void send(String event, String name, String mode, String courseKey) {
        EventTracker tracker = EventTracker.getInstance();
        if (tracker == null) {
            return;
        }
        tracker.addParam("current_page", "tc_mindmap");
        tracker.addParam("tc_mindmapmode", mode);
        if (courseKey != null) {
            tracker.addParam("course", courseKey);
        }
        if (name != null) {
            tracker.addParam("name", name);
        }
        tracker.track(event);
    }
}
