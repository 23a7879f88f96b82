package unnamed;

/** Stored data of a course that is dropped when the course's data is renewed. */
public interface GlobalUpdateListener {
    void onGlobalUpdate(int courseId);
}
