package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vallenix.android.uni.config.UniConfig;

/**
 * The app's package and its loaded config (the one {@link AppContext} holds).
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    /** The loaded config; null until it is loaded. */
    public UniConfig config;

    public static AppConfig getInstance() {
        init();
        return INSTANCE;
    }

    /** Takes up the config currently loaded. */
    public static void init() {
        INSTANCE.config = AppContext.getInstance().appConfig;
    }

    /** Whether this build is the civil-service (gwy) app. */
    public static boolean isGwyApp() {
        return AppContext.get().getPackageName().contains("gwy");
    }

    /** The store of the signed-in account. */
    public static AccountManager getUserStore() {
        return AccountManager.getInstance();
    }

    public PackageInfo getPackageInfo() {
        try {
            return AppContext.get().getPackageManager().getPackageInfo(AppContext.get().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("own package not found", e);
        }
    }

    /** Whether the user's course set offers several quizzes (exams) to choose from. */
    public boolean hasQuizSelect() {
        com.vallenix.android.uni.data.course.CourseSet courseSet = UserSession.getInstance().getCurrentCourseSet();
        return courseSet != null && courseSet.isMultiQuiz();
    }

    /** Whether the question ranges (exam years) of the user's quiz are kept: the sikao config's. */
    public boolean needsQuizRefresh() {
        return config != null && config.isSikao();
    }
}
