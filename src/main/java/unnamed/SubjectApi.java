package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.kjaccount.subject.bean.AppBean;
import com.vallenix.android.kjaccount.subject.bean.ConfigBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The user's exam directions: the app config that lists them, and choosing one. */
public interface SubjectApi {

    static SubjectApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), SubjectApi.class);
    }

    /** The app config: the exam directions and the user's choice (propResultExt). */
    @GET("/android/kjhome/app_config")
    Observable<BaseRsp<AppBean>> getAppConfig();

    /** Chooses the exam direction; answers the config with the choice made. */
    @FormUrlEncoded
    @POST("/android/kjhome/exam_direct")
    Observable<BaseRsp<ConfigBean>> selectExamDirect(@Field("examDirect") int examDirect);
}
