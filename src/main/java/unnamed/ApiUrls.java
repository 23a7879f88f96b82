package unnamed;

/**
 * URLs of the account APIs.
 */
public final class ApiUrls {

    /**
     * The favorite-quiz list of the question bank with this prefix, e.g. "cjkj" gives
     * "https://api.app-host.example/android/cjkj/users/favorite_quizzes".
     */
    public static String buildUrl(String prefix) {
        return String.format("%s/android/%s/users/favorite_quizzes", StringEncoder.getApiHost(), prefix);
    }

    /**
     * The API root of the question bank with this prefix, e.g. "cjkj" gives
     * "https://api.app-host.example/android/cjkj".
     */
    public static String baseUrlOf(String prefix) {
        return String.format("%s/android/%s", StringEncoder.getApiHost(), prefix);
    }

    /** Checks the user's password ("/android/users/password/check"). */
    public static String checkPasswordUrl() {
        return Logger.baseUrl() + "/users/password/check";
    }

    /** Changes the user's password. */
    public static String editPasswordUrl() {
        return Logger.baseUrl() + "/users/password";
    }

    /** The QQ-group code of a lecture's interview training of that kind (3 live, 4 replay). */
    public static String pcCodeUrl(int lectureId, int type) {
        return String.format("%s/interview_trainings/pc_code?lectureId=%d&type=%d", Logger.baseUrl(), lectureId, type);
    }

    /** Asks for a place in a daily interview. */
    public static String interviewAttendUrl() {
        return Logger.baseUrl() + "/interview_trainings/attend";
    }

    /** The download address of a lecture material (see {@link com.vallenix.truman.constant.TrumanUrl#materialUrl}). */
    public static String getMaterialUrl(String materialId) {
        return com.vallenix.truman.constant.TrumanUrl.materialUrl(materialId);
    }

    /** One page of a teacher's episodes (see {@link com.vallenix.truman.constant.TrumanUrl#teacherEpisodeListUrl}). */
    public static String getTeacherEpisodesUrl(int teacherId, int page, int pageSize) {
        return com.vallenix.truman.constant.TrumanUrl.teacherEpisodeListUrl(teacherId, page, pageSize);
    }

    /**
     * A page of the current course's exercise history of that type (practice or exam), size
     * exercises from the cursor.
     */
    public static String getExerciseHistoryUrl(int cursor, int size, int type) {
        return String.format("%s/courses/%d/exercises/history?cursor=%d&size=%d&type=%d", Logger.baseUrl(),
                com.vallenix.android.uni.logic.CourseManager.getInstance().getCourseId(), cursor, size, type);
    }

    /** The QR code with which the user registers for a course's offline service. */
    public static String registerQrCodeUrl(String kePrefix, long courseId) {
        return String.format(java.util.Locale.ROOT, "%s/xianxia/courses/%d/register/qrcode", baseUrlOf(kePrefix), courseId);
    }

    /** Whether the user has registered for a course's offline service. */
    public static String registerResultUrl(String kePrefix, long courseId) {
        return String.format(java.util.Locale.ROOT, "%s/xianxia/courses/%d/register/result", baseUrlOf(kePrefix), courseId);
    }

    /** The web page of the app's copyright notice. */
    public static String getCopyrightUrl() {
        return StringEncoder.getApiHost() + "/android/copyright";
    }
}
