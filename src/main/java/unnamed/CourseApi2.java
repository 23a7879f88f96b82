package unnamed;

/** The Retrofit service of the courses, under the app's API host. */
public interface CourseApi2 {
}
