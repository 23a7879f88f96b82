package unnamed;

/** Whether a question bank's extra solution data (such as the keypoints) is asked from its server. */
public final class ApiModeChecker {

    private ApiModeChecker() {
    }

    /** Only a named question bank has a server root to ask; without a prefix there is none. */
    public static boolean isRemote(String tiCourse) {
        return tiCourse != null && !tiCourse.trim().isEmpty();
    }
}
