package unnamed;

/**
 * The activity that hosts the study room's pages: what the room's title bar buttons ask of it.
 */
public interface StudyRoomHost {

    /** Leaves the room. */
    void onClose();

    /** Opens the lesson's exercise. */
    void onExercise();

    /** Opens the lesson's report. */
    void onReport();
}
