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

public interface MaterialApi {

    /**
     * When p() is true, plain http and the staging host are used, otherwise https and the service
     * host. Both parts read the same flag.
     */
    String BASE_URL = (FbAppConfig.f().p()? "http://" : "https://") +
            (FbAppConfig.f().p()? "staging.example" : "service.example");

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
    Observable<BaseRsp<MaterialHomeBean>> getThemeList(@Query("tikuPrefix") String coursePrefix);

    /**
     * 获取试卷列表
     */
    @GET("/android/sheet/combination/list")
    Observable<BaseRsp<List<TypeItemData>>> getCombinationList(@Query("coursePrefix") String coursePrefix,
                                                               @Query("type") int type);

    /**
     * 获取话题详情
     */
    @GET("android/material/topic")
    Observable<BaseRsp<MaterialDetailBean>> getTopic(@Query("id") long topicId);

    /**
     * 获取组合的题目
     */
    @POST("/android/sheet/combination/exercise")
    Observable<BaseRsp<ExerciseData>> getExercise(@Query("elementId") long elementId);
}
