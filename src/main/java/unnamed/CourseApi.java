package unnamed;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
