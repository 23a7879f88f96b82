/*
 * Holds the process-wide list of available courses and the id of the selected course in one
 * instance that is created eagerly. The list is loaded synchronously from CourseManager2 for the
 * account's quiz id, both in the constructor and in reloadCourses. applyCourses then takes the
 * selected id from the disk cache and falls back to the first course. refreshCourses fetches a new
 * list on an AsyncTask, applies it on the UI thread, and notifies registered CourseLoadListener
 * objects in start, updated, end order. saveCurrentCourse writes the selected id to preferences,
 * keyed by user id and course prefix.
 */
package com.vallenix.android.uni.logic;

import android.os.AsyncTask;

import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.data.profile.Quiz;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.AppSettings;
import unnamed.CourseManager2;
import unnamed.DiskCache;
import unnamed.Logger;
import unnamed.UserSession;

/**
 * 全局共享
 * 1. 当前提供的课程列表(用户自己的和公共科目)
 * 2. 当前课程Id
 */
public final class CourseManager {
    /**
     * Built during class initialisation, so the first use of the class already runs reloadCourses
     * and reaches AccountManager, CourseManager2 and DiskCache.
     */
    private static CourseManager instance = new CourseManager();

    /**
     * 0 means no course list is loaded; otherwise applyCourses sets it to an id present in
     * courses.
     */
    public int courseId;
    public CourseWithConfig[] courses;
    /**
     * Called in insertion order by the notify methods, on the caller's thread; refreshCourses
     * calls them from onPreExecute and onPostExecute. There is no synchronisation on this list.
     */
    public ArrayList<CourseLoadListener> listeners = new ArrayList<CourseLoadListener>();

    private CourseManager() {
        reloadCourses();
    }

    public static CourseManager getInstance() {
        return instance;
    }

    /**
     * A non-positive id triggers a synchronous reload, so every call made while no courses are
     * available repeats that load.
     */
    public final int getCourseId() {
        if (courseId <= 0) {
            // 初始化当前科目id
            reloadCourses();
        }
        return courseId;
    }

    /**
     * Returns null when no list is loaded or when no entry has the current id.
     */
    public final CourseWithConfig getCurrentCourse() {
        int courseId = getCourseId();
        if (courses == null) {
            return null;
        }

        for (CourseWithConfig course : courses) {
            if (course.getId() == courseId) {
                return course;
            }
        }
        return null;
    }

    /**
     * When no current course is found, the prefix comes from the user session instead of a course.
     */
    public final String getCoursePrefix() {
        return getCurrentCourse() == null
                ? UserSession.getInstance().getCoursePrefix()
                : getCurrentCourse().getPrefix();
    }

    public final void reloadCourses() {
        int quizId = AccountManager.getInstance().getQuizId();
        applyCourses(CourseManager2.getInstance().loadCourses(quizId));
    }

    /**
     * A null or empty array clears both fields. Otherwise the cached id is kept only if it matches
     * a course: for example, a cached id of 7 with course ids [3, 5], or a cached id of 0, gives
     * courseId 3.
     */
    private void applyCourses(final CourseWithConfig[] newCourses) {
        if (newCourses == null || newCourses.length == 0) {
            courseId = 0;
            courses = null;
            return;
        }

        courses = newCourses;
        // 获取当前科目id
        courseId = DiskCache.getInstance().getCourseStore().getCourseId(
                AccountManager.getInstance().getUserId(),
                UserSession.getInstance().getCoursePrefix()
        );
        boolean found = false;
        for (CourseWithConfig course : courses) {
            if (course.getId() == courseId) {
                found = true;
                break;
            }
        }
        if (courseId == 0 || !found) {
            // 找不到相应科目, 设置为默认值
            courseId = courses[0].getId();
        }
    }

    /**
     * Listeners get a load start before the background request and always get a load end. A null
     * or empty result keeps the previous list and skips the update notification.
     */
    public final void refreshCourses() {
        final CourseManager manager = this;
        new AsyncTask<Void, Integer, CourseWithConfig[]>() {
            @Override
            protected final void onPreExecute() {
                super.onPreExecute();
                manager.notifyLoadStart();
            }

            @Override
            protected final CourseWithConfig[] doInBackground(Void... voids) {
                return fetchCourses();
            }

            @Override
            protected final void onPostExecute(CourseWithConfig[] courseAndConfigs) {
                if (courseAndConfigs != null && courseAndConfigs.length > 0) {
                    applyCourses(courseAndConfigs);
                    manager.notifyCoursesUpdated();
                }
                manager.notifyLoadEnd();
            }

            // First requests the list for quiz 0, then replaces it with the list for the account's
            // quiz when that quiz has a positive id. Any exception is logged and null is returned,
            // which onPostExecute treats as "no update".
            private CourseWithConfig[] fetchCourses() {
                try {
                    CourseManager2 courseManager = CourseManager2.getInstance();
                    CourseWithConfig[] newCourses = courseManager.requestCourses(0);
                    Quiz quiz = AccountManager.getInstance().getQuiz();
                    if (quiz != null && quiz.getId() > 0) {
                        newCourses = courseManager.requestCourses(quiz.getId());
                    }
                    return newCourses;
                } catch (final Exception e) {
                    Logger.logError(this, e);
                }
                return null;
            }
        }.execute();
    }

    public void notifyCoursesUpdated() {
        for (CourseLoadListener listener : listeners) {
            listener.onCoursesUpdated();
        }
    }

    public void notifyLoadStart() {
        for (CourseLoadListener listener : listeners) {
            listener.onCourseLoadStart();
        }
    }

    public void notifyLoadEnd() {
        for (CourseLoadListener listener : listeners) {
            listener.onCourseLoadEnd();
        }
    }

    /** Keeps the current course for the user and the course prefix, where reloadCourses reads it. */
    public static void saveCurrentCourse() {
        // Stores the singleton's current courseId through the shared preferences editor; apply()
        // writes asynchronously.
        AppSettings.getInstance().getPreferences().edit().putInt(AppSettings.courseKey(
                AccountManager.getInstance().getUserId(), UserSession.getInstance().getCoursePrefix()),
                instance.courseId).apply();
    }

    /**
     * Returns the same DiskCache singleton that applyCourses reads the stored course id from.
     */
    public static DiskCache getConfigManager() {
        return DiskCache.getInstance();
    }

    /**
     * 下载course的对话框
     */
    public static class LoadingCourseDialog extends ProgressDialogFragment {
        /**
         * Reports this progress dialog to ProgressDialogFragment as not cancelable.
         */
        @Override
        protected final boolean cancelable() {
            return false;
        }
    }

    /**
     * refreshCourses calls onCourseLoadStart first, then onCoursesUpdated only for a non-empty
     * result, then onCourseLoadEnd.
     */
    public interface CourseLoadListener {
        public void onCourseLoadStart();
        public void onCoursesUpdated();
        public void onCourseLoadEnd();
    }
}
