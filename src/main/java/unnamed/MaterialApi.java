/*
 * Declares the material service's HTTP endpoints as RxJava observables of BaseRsp, covering exam
 * combinations, themes, topics, download urls and member status, mostly keyed by a course prefix
 * query. BASE_URL is computed once, when the interface is first initialized, so a later change of
 * the test-environment flag does not move it; every call goes through the factory's service for
 * that URL.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjmaterial.ui.auto.data.ExerciseData;
import com.vallenix.android.zjmaterial.ui.auto.data.TypeItemData;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialDetailBean;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialHomeBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Query names differ between endpoints, with some sending the prefix as coursePrefix and others as
 * tikuPrefix, so each method's parameter name must match what its endpoint expects.
 */
public interface MaterialApi {

    /**
     * When isTestEnv() is true, plain http and the staging host are used, otherwise https and the service
     * host. Both parts read the same flag.
     */
    String BASE_URL = (FbAppConfig.getInstance().isTestEnv()? "http://" : "https://") +
            (FbAppConfig.getInstance().isTestEnv()? "staging.example" : "service.example");

    /** The service on BASE_URL. */
    static MaterialApi getInstance() {
        // Calling this static method initializes the interface if needed, which evaluates BASE_URL
        // before the factory is asked for the service.
        return ApiServiceFactory.getInstance().create(BASE_URL, MaterialApi.class);
    }

    /** The same service as getInstance. */
    static MaterialApi getApi() {
        return getInstance();
    }

    /**
     * 验证试卷是否存在
     */
    @GET("/android/sheet/combination/exist")
    Observable<BaseRsp<Boolean>> checkCombinationExists(@Query("coursePrefix") String coursePrefix,
                                                                       @Query("type") int type);

    /**
     * 获取主题列表
     */
    @GET("/android/material/theme/list")
    Observable<BaseRsp<MaterialHomeBean>> getHomeData(@Query("tikuPrefix") String coursePrefix);

    /**
     * 获取试卷列表
     */
    @GET("/android/sheet/combination/list")
    Observable<BaseRsp<List<TypeItemData>>> getAutoTypeList(@Query("coursePrefix") String coursePrefix,
                                                               @Query("type") int type);

    /**
     * 获取话题详情
     */
    @GET("android/material/topic")
    Observable<BaseRsp<MaterialDetailBean>> getMaterialDetail(@Query("id") long topicId);

    /**
     * 学习资料（用户的精品班资料）的下载地址
     */
    @GET("/android/user/study/material/url")
    Observable<BaseRsp<String>> getMaterialUrl(@Query("userStudyMaterialId") String userStudyMaterialId);

    /**
     * 获取组合的题目
     */
    @POST("/android/sheet/combination/exercise")
    Observable<BaseRsp<ExerciseData>> createExercise(@Query("elementId") long elementId);

    /**
     * 资料库会员状态：用户是否是这个题库的这种会员
     */
    @GET("/android/material/member/status")
    Observable<BaseRsp<Boolean>> getMemberStatus(@Query("tikuPrefix") String tikuPrefix,
                                                 @Query("memberType") int memberType);
}
