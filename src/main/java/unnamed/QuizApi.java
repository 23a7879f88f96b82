package unnamed;

import com.vallenix.android.module.accountcommon.area.data.AreaBean;
import com.vallenix.android.module.accountcommon.area.data.AreaBeans;
import com.vallenix.android.module.accountcommon.area.data.UserStudyStateBean;
import com.vallenix.android.module.mission.bean.TaskGroupBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.user.TargetSchool;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserConfigAll;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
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

    /** Same as {@link #getInstance()}. */
    static QuizApi get() {
        return getInstance();
    }

    /** The user's study days and today's study time (in seconds). */
    @GET("/android/user/study_state")
    Observable<BaseRsp<UserStudyStateBean>> getUserStudyState();

    /** The quiz (question range) of a province, its name in name. */
    @GET("/android/target/province_config")
    Observable<BaseRsp<UserTargetConfigs>> getProvinceConfig(@Query("provinceId") long provinceId);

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

    /** The country and its provinces; adCode names the area the user is in. */
    @GET("/android/area/provinces")
    Observable<BaseRsp<AreaBeans>> getAreas(@Query("adCode") long adCode);

    /** One province, with the province its schools are listed under. */
    @GET("/android/area/province")
    io.reactivex.Observable<BaseRsp<AreaBean>> getArea(@Query("provinceId") long provinceId);

    /** The subjects of a school section in a province. */
    @GET("/android/target/subjects")
    Observable<BaseRsp<List<TargetSubject>>> getSubjects(@Query("schoolSection") long schoolSection,
                                                        @Query("provinceId") long provinceId);

    /** The school sections of an exam direction. */
    @GET("/android/target/schools")
    Observable<BaseRsp<List<TargetSchool>>> getSchools(@Query("examDirect") long examDirect);

    /** The exam directions a study target can have. */
    @GET("/android/target/types")
    Observable<BaseRsp<List<TargetType>>> getTargetTypes();

    /** The subjects, with their courses, of a target that is handed back without being saved. */
    @GET("/android/target/course_infos")
    Observable<BaseRsp<List<TargetSubject>>> getCourseInfos(@Query("examDirect") long examDirect,
                                                           @Query("schoolSection") long schoolSection,
                                                           @Query("provinceId") long provinceId,
                                                           @Query("subject") long subject);

    /** The nationwide target of an exam direction and school section, as the user's target would be saved. */
    @GET("/android/user/target/national")
    io.reactivex.Observable<BaseRsp<UserTargetConfig>> listTargetQuizzes(@Query("examDirect") int examDirect,
                                                     @Query("schoolSection") int schoolSection);

    /** Saves the chosen target and answers its subjects and banners. */
    @GET("/android/user/target/config")
    Observable<BaseRsp<UserTargetConfigs>> fetchTargetConfig(@Query("examDirect") long examDirect,
                                                            @Query("schoolSection") long schoolSection,
                                                            @Query("subject") long subject,
                                                            @Query("provinceId") long provinceId,
                                                            @Query("cityId") long cityId);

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
