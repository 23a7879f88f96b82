package unnamed;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;

import java.util.List;

/**
 * The Cache-Control value is passed per call, so each caller chooses how the course list is
 * cached.
 */
public interface CourseApi {

    /**
     * 获取课程列表
     */
    @GET("/android/{tiCourseSet}/courses")
    Observable<List<CourseWithConfig>> getCourses(
            @Path("tiCourseSet") String tiCourseSet,
            @Query("quizId") int quizId,
            @Header("Cache-Control") String cacheControl);
}
