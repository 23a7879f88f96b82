package unnamed;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.AppConfig;

/**
 * The addresses of the uni screens' server resources (images, formula images, share pages, the
 * exercise and home-data endpoints) on the API host, and the ids of a title bar's three views.
 */
public final class ImageUrlUtils {

    /** The ids of a title bar's left button, right button and title, when its XML names none. */
    public static final int leftViewId = R.id.title_bar_left;
    public static final int rightViewId = R.id.title_bar_right;
    public static final int titleViewId = R.id.title_bar_title;

    private ImageUrlUtils() {
    }

    private static String root() {
        return "https://" + AppConfig.getApiHost() + "/android";
    }

    /** An uploaded image of a course or question group, by its id. */
    public static String getImageUrl(int groupId, String imageId) {
        return root() + "/" + groupId + "/images/" + imageId;
    }

    /** Where an image of a course is uploaded; it is then found by {@link #getImageUrl(int, String)}. */
    public static String getUploadUrl(int groupId) {
        return root() + "/" + groupId + "/images";
    }

    /** The image at baseUrl, scaled to fit width x height; crop cuts it to exactly that size. */
    public static String getImageUrl(String baseUrl, int width, int height, boolean crop) {
        return buildPreviewUrl(baseUrl, width, height, crop);
    }

    /** Same as {@link #getImageUrl(String, int, int, boolean)}. */
    public static String resize(String baseUrl, int width, int height, boolean crop) {
        return buildPreviewUrl(baseUrl, width, height, crop);
    }

    /** The image at baseUrl, scaled to fit width x height; crop cuts it to exactly that size. */
    public static String buildPreviewUrl(String baseUrl, int width, int height, boolean crop) {
        String url = baseUrl + (baseUrl.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
        return crop ? url + "&crop=true" : url;
    }

    /** Where a group's formulas are drawn as images. */
    public static String getLatexUrl(int groupId) {
        return root() + "/" + groupId + "/accessories/formulas";
    }

    /** The share page of a user report of that course. */
    public static String getReportShareUrl(int courseId, String sharedId) {
        return root() + "/" + courseId + "/reports/share/" + sharedId;
    }

    /** The share page of an exercise report of the course with that prefix. */
    public static String getShareUrl(String coursePrefix, String sharedId) {
        return root() + "/" + coursePrefix + "/share/" + sharedId;
    }

    /** Creates an exercise in the uni course of that id (CreateExerciseApi's one caller hands it the course id). */
    public static String getCreateExerciseUrl(int courseId) {
        return CourseUrls.courseUrl(courseId) + "/exercises";
    }

    /** The version of the current course's home data. */
    public static String homeDataVersionUrl() {
        return root() + "/" + CourseManager.getInstance().getCurrentPrefix() + "/home/version";
    }

    /** The home menu (counts and sprint menus) of a course, by its id. */
    public static String homeMenuUrl(int courseId) {
        return root() + "/" + courseId + "/home/menu";
    }
}
