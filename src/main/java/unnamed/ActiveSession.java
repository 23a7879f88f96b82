package unnamed;

/** The keypoint (by id) whose solutions are being browsed; -1 for none. */
public class ActiveSession {
    private static final ActiveSession INSTANCE = new ActiveSession();

    private int currentId = -1;

    public static ActiveSession getInstance() {
        return INSTANCE;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }
}
