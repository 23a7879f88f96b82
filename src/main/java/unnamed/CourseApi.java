package unnamed;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.kjstudycenter.detail.bean.DetailBean;
import com.vallenix.android.kjstudycenter.detail.bean.ExerciseInfoBean;
import com.vallenix.android.kjstudycenter.home.bean.CouseItemBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Cache-Control value is passed per call, so each caller chooses how the course list is
 * cached.
 */
public interface CourseApi {

    /** The service on the app's server. */
    static CourseApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), CourseApi.class);
    }

    /** The courses of the study centre. */
    @GET("/android/kjstudy/courses")
    Observable<BaseRsp<List<CouseItemBean>>> getCourses();

    /**
     * 获取课程列表
     */
    @GET("/android/{tiCourseSet}/courses")
    Observable<List<CourseWithConfig>> getCourses(
            @Path("tiCourseSet") String tiCourseSet,
            @Query("quizId") int quizId,
            @Header("Cache-Control") String cacheControl);

    /** A study-centre course with its chapters, periods, teachers and inspectors. */
    @GET("/android/kjstudy/course/detail")
    io.reactivex.Observable<BaseRsp<DetailBean>> getCourseDetail(@Query("courseId") long courseId);

    /** The exercise made for a period's homework. */
    @GET("/android/kjstudy/homework/exercise")
    io.reactivex.Observable<BaseRsp<ExerciseInfoBean>> getExerciseInfo(@Query("homeworkId") long homeworkId);

    /** Tells the server to update the homework's status from its exercise. */
    @FormUrlEncoded
    @POST("/android/kjstudy/homework/status")
    io.reactivex.Observable<BaseRsp<Boolean>> updateHomeworkStatus(@Field("homeworkId") long homeworkId);
}
