package com.vallenix.android.business.tiku.common.logic;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppRuntime;
import unnamed.QuizCache;
import unnamed.SpCache;

/**
 * The courses of each question bank and quiz, and which of them is current, kept across launches.
 */
public class CourseManager {

    private static final String SP_NAME = "tiku.courses";
    private static final CourseManager INSTANCE = new CourseManager();

    public static CourseManager getInstance() {
        return INSTANCE;
    }

    private static String coursesKey(int tikuId, int quizId) {
        return "courses_" + tikuId + "_" + quizId;
    }

    private static String currentKey(int tikuId, int quizId) {
        return "current_course_" + tikuId + "_" + quizId;
    }

    /** Saves the course list of that question bank and quiz. */
    public void saveCourses(int tikuId, int quizId, List<CourseWithConfig> courses) {
        SpCache.put(SP_NAME, coursesKey(tikuId, quizId), courses != null ? courses : new ArrayList<>());
    }

    /** Same as {@link #getCourses()}. */
    public List<CourseWithConfig> getCourseList() {
        return getCourses();
    }

    /** The saved course list of the current question bank and quiz; empty when none is saved. */
    public List<CourseWithConfig> getCourses() {
        List<CourseWithConfig> courses = SpCache.getTypedObject(SP_NAME,
                coursesKey(AppRuntime.getInstance().getCourseId(), QuizCache.getInstance().getQuizId()),
                new TypeToken<List<CourseWithConfig>>() {}.getType());
        return courses != null ? courses : new ArrayList<>();
    }

    /** The chosen course id of that question bank and quiz, or 0 when none is chosen. */
    public int getCurrentCourseId(int tikuId, int quizId) {
        return SpCache.getInt(SP_NAME, currentKey(tikuId, quizId), 0);
    }

    /** The chosen course id of the current question bank and quiz, or 0. */
    public int getCurrentCourseId() {
        return getCurrentCourseId(AppRuntime.getInstance().getCourseId(), QuizCache.getInstance().getQuizId());
    }

    /** Chooses a course of the current question bank and quiz. */
    public void setCurrentCourseId(int courseId) {
        saveCurrentCourse(QuizCache.getInstance().getQuizId(), courseId);
    }

    /** The chosen course of the current question bank and quiz, or null. */
    public CourseWithConfig getCurrentCourse() {
        int courseId = getCurrentCourseId();
        for (CourseWithConfig course : getCourses()) {
            if (course.getId() == courseId) {
                return course;
            }
        }
        return null;
    }

    /** The prefix of the chosen course (the start of its routes), or null when none is chosen. */
    public String getCurrentPrefix() {
        CourseWithConfig course = getCurrentCourse();
        return course != null ? course.getPrefix() : null;
    }

    /** The prefix of the app's course set; the same as {@link unnamed.AppRuntime#getCourseSetPrefix()}. */
    public String getCourseSetPrefix() {
        return unnamed.AppRuntime.getInstance().getCourseSetPrefix();
    }

    /** Same as {@link #getCurrentPrefix()}: the tiku (question bank) prefix of the chosen course. */
    public String getTikuPrefix() {
        return getCurrentPrefix();
    }

    /** Same as {@link #saveCourses(int, int, List)}. */
    public void setCourses(int tikuId, int quizId, List<CourseWithConfig> courses) {
        saveCourses(tikuId, quizId, courses);
    }

    /** Same as {@link #getCurrentCourseId(int, int)}. */
    public int getSelectedCourseId(int tikuId, int quizId) {
        return getCurrentCourseId(tikuId, quizId);
    }

    /** Same as {@link #setCurrentCourseId(int)}. */
    public void setSelectedCourseId(int courseId) {
        setCurrentCourseId(courseId);
    }

    /** Chooses a course of the current question bank for that quiz. */
    public void saveCurrentCourse(int quizId, int courseId) {
        SpCache.put(SP_NAME, currentKey(AppRuntime.getInstance().getCourseId(), quizId), courseId);
    }
}
