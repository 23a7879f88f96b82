package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierDetailBean;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierExerciseBean;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierLevelUpBean;
import com.vallenix.android.zjbarrier.ui.list.bean.ZJBarrierBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** One keypoint's barriers: its detail, the exercise of a barrier, the barrier list and the level-up check. */
public interface ZjBarrierApi {

    /** The service on the app's server. */
    static ZjBarrierApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), ZjBarrierApi.class);
    }

    /** The keypoint's summary and its second-level barriers with the user's progress. */
    @GET("/android/{prefix}/zjbarrier/detail")
    Observable<BaseRsp<ZJBarrierDetailBean>> getDetail(@Path("prefix") String prefix, @Query("quizId") long quizId,
                                                       @Query("keyPointId") long keyPointId);

    /** The exercise that plays one barrier (made when there is none yet). */
    @POST("/android/{prefix}/zjbarrier/exercise")
    Observable<BaseRsp<ZJBarrierExerciseBean>> getExercise(@Path("prefix") String prefix, @Query("quizId") long quizId,
                                                           @Query("keyPointId") long keyPointId);

    /** The question bank's keypoint barriers (as the barrier home lists them). */
    @GET("/android/{prefix}/zjbarrier/list")
    Observable<BaseRsp<List<ZJBarrierBean>>> getBarrierList(@Path("prefix") String prefix, @Query("quizId") long quizId);

    /** Whether passing the barrier raised the keypoint's level, from the level before. */
    @GET("/android/{prefix}/zjbarrier/levelup")
    Observable<BaseRsp<ZJBarrierLevelUpBean>> getLevelUp(@Query("levelUp") int levelUp, @Path("prefix") String prefix,
                                                         @Query("keyPointId") long keyPointId, @Query("level") int level,
                                                         @Query("pointId") long pointId, @Query("quizId") long quizId);
}
