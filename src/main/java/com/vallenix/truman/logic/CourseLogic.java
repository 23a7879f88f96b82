package com.vallenix.truman.logic;

import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.logic.CourseManager;

import unnamed.UserSession;

/**
 * The lecture pages' view of the app's courses: the API prefix of a course id.
 */
public final class CourseLogic {

    private static final CourseLogic INSTANCE = new CourseLogic();

    private CourseLogic() {
    }

    public static CourseLogic getInstance() {
        return INSTANCE;
    }

    /** The prefix of the loaded course with this id; the session's course prefix when none has it. */
    public String id2prefix(int courseId) {
        CourseWithConfig[] courses = CourseManager.getInstance().courses;
        if (courses != null) {
            for (CourseWithConfig course : courses) {
                if (course.getId() == courseId) {
                    return course.getPrefix();
                }
            }
        }
        return UserSession.getInstance().getCoursePrefix();
    }
}
