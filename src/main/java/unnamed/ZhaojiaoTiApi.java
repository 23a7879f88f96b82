/*
 * Retrofit interface for the teacher exam practice endpoints: combination exercises, past paper
 * module types, papers by year, home menu icons and module detail. Every response is wrapped in
 * BaseRsp and delivered as an Observable. BASE_URL is an interface constant, so it is computed
 * once, from the config at the time the interface is first initialized.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.PaperItemData;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.PaperTypeData;
import com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data.ExerciseData;
import com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data.TypeItemData;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ZhaojiaoTiApi {

    /**
     * The test environment uses plain http with the staging host; otherwise https with the service
     * host. Switching the environment after initialization does not change this value.
     */
    String BASE_URL = (FbAppConfig.getInstance().isTestEnv() ? "http://" : "https://")
            + (FbAppConfig.getInstance().isTestEnv() ? "teacherapi.staging.example" : "jiaoshi.service.example");

    /**
     * Unlike the other endpoints, getExercise is a POST rather than a GET.
     */
    @POST("/android/sheet/combination/exercise")
    Observable<BaseRsp<ExerciseData>> getExercise(@Query("elementId") long elementId);

    /**
     * coursePrefix and quizId are both sent as query parameters.
     */
    @GET("/android/pastpaper/module/list")
    Observable<BaseRsp<List<PaperTypeData>>> getPaperTypes(@Query("coursePrefix") String coursePrefix, @Query("quizId") int quizId);

    /**
     * Same as the module list, plus year as a query parameter.
     */
    @GET("/android/pastpaper/list/year")
    Observable<BaseRsp<List<PaperItemData>>> getPaperItems(@Query("coursePrefix") String coursePrefix, @Query("quizId") int quizId, @Query("year") int year);

    /**
     * All six filters go in the query string, with jsms sent as an int and the rest as a String or
     * long.
     */
    @GET("/android/config/home/icon")
    Observable<BaseRsp<MenuInfo>> getHomeIcon(@Query("jsms") int jsms,
                                       @Query("coursePrefix") String coursePrefix,
                                       @Query("examDirect") long examDirect,
                                       @Query("provinceId") long provinceId,
                                       @Query("schoolSection") long schoolSection,
                                       @Query("subject") long subject);

    /**
     * The routerId argument is sent under the query name "id".
     */
    @GET("/android/pastpaper/module/detail")
    Observable<BaseRsp<List<TypeItemData>>> getTypeItems(@Query("id") long routerId);
}
