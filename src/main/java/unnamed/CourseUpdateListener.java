package unnamed;

/** Stored data that is dropped when a course changes. */
public interface CourseUpdateListener {
    void onCourseUpdate(int courseId);
}
