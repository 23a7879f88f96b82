package unnamed;

import com.vallenix.android.module.mission.bean.TaskGroupBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.user.UserConfigAll;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfigs;

import com.google.gson.JsonElement;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's study-target endpoints.
 */
public interface QuizApi {

    static QuizApi getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), QuizApi.class);
    }

    /** Everything the user has chosen: target, subjects, schools, exam directions and banners. */
    @GET("/android/user/config/all")
    Observable<BaseRsp<UserConfigAll>> getUserConfigAll();

    /** The subjects and banners of a target, for a user who has not chosen subjects yet. */
    @GET("/android/user/target/configs")
    Observable<BaseRsp<UserTargetConfigs>> getUserTargetConfigs(@Query("examDirect") int examDirect,
                                                                 @Query("schoolSection") int schoolSection,
                                                                 @Query("subject") int subject,
                                                                 @Query("provinceId") int provinceId,
                                                                 @Query("cityId") int cityId);

    /** The task centre's task groups for the user's target, each task with the user's progress. */
    @GET("/android/mission/task_groups")
    Observable<BaseRsp<List<TaskGroupBean>>> listTaskGroups(@Query("examDirect") int examDirect,
                                                            @Query("schoolSection") int schoolSection,
                                                            @Query("type") int type);

    /** Claims the coins of a finished task. */
    @FormUrlEncoded
    @POST("/android/mission/task/reward")
    Observable<BaseRsp<JsonElement>> claimReward(@Field("taskCode") int taskCode);
}
