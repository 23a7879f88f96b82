/*
 * Retrofit interface for a study notification setting. getStudyNotify fetches a StudyAlertBean,
 * and saveStudyNotify sends a notify time and an on/off int as query parameters; both are GET
 * requests emitted through RxJava Observables.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjsetting.alert.bean.StudyAlertBean;
import com.google.gson.JsonElement;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StudyNotifyApi {
    /**
     * Evaluated once when the interface initializes: the test environment gets plain http to the
     * dev host, and any other environment gets https to the other host.
     */
    String baseUrl = (FbAppConfig.getInstance().isTestEnvironment() ? "http://" : "https://")+(FbAppConfig.getInstance().isTestEnvironment() ? "dev-api.example" : "api.example");
    @GET("/android/config/getStudyNotify")
    Observable<BaseRsp<StudyAlertBean>> getStudyNotify();

    @GET("/android/config/saveStudyNotify")
    Observable<BaseRsp<JsonElement>> saveStudyNotify(
            @Query("notifyTime") String notifyTime,
            @Query("onOff") int onOff);



}
