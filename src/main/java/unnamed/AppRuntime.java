package unnamed;

import android.app.Application;
import android.content.Context;

import com.vallenix.android.business.tiku.common.model.CourseSet;
import com.vallenix.android.common.FbAppConfig;

/**
 * The question bank (course set) the app currently works in, kept across launches, and the
 * application context.
 */
public final class AppRuntime {

    private static final String SP_NAME = "tiku.course_set";
    private static final String KEY_CURRENT = "current";
    private static final AppRuntime INSTANCE = new AppRuntime();

    private CourseSet courseSet;

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public synchronized void setCourseSet(CourseSet courseSet) {
        this.courseSet = courseSet;
        SpCache.put(SP_NAME, KEY_CURRENT, courseSet);
    }

    /** The current course set, or null when none is chosen. */
    public synchronized CourseSet getCourseSet() {
        if (courseSet == null) {
            courseSet = SpCache.getObject(SP_NAME, KEY_CURRENT, CourseSet.class);
        }
        return courseSet;
    }

    /** Same as {@link #getCourseSetId()}. */
    public int getCurrentId() {
        return getCourseSetId();
    }

    /** The current course set's id, or 0. */
    public int getCourseSetId() {
        CourseSet set = getCourseSet();
        return set != null ? set.getId() : 0;
    }

    /** Same as {@link #getCourseSetId()}: the question bank is the "course" of the tiku ids. */
    public int getCourseId() {
        return getCourseSetId();
    }

    /** Same as {@link #getCourseSetPrefix()}: the prefix of the current question bank. */
    public String getCourse() {
        return getCourseSetPrefix();
    }

    public String getCourseSetPrefix() {
        CourseSet set = getCourseSet();
        return set != null ? set.getPrefix() : null;
    }

    public Application getAppContext() {
        return AppContextHolder.get();
    }

    public Context getContext() {
        return AppContextHolder.get();
    }

    /** The app's stored settings: version info, update checks and flags. */
    public AppSettings getDataStore() {
        return AppSettings.getInstance();
    }

    /** The id of the user logged in (see {@link UserManager#getUserId()}). */
    public int getUserId() {
        return UserManager.getInstance().getUserId();
    }

    /** The current course set's key, its prefix. */
    public String getCurrentKey() {
        return getCourseSetPrefix();
    }

    /** Whether the device has no network connection now. */
    public boolean isOffline() {
        return !NetworkStateChecker.isConnected();
    }

    /** The signed-in user. */
    public com.vallenix.android.uni.data.User getUser() {
        return AccountManager.getInstance().getUser();
    }

    /** This app's version name, as the server's requests send it. */
    public String getAppVersion() {
        return FbAppConfig.getInstance().getVersion();
    }

    /** This app's package. */
    public android.content.pm.PackageInfo getPackageInfo() {
        return AppConfig.getInstance().getPackageInfo();
    }
}
