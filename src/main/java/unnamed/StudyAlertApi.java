package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjsetting.alert.bean.StudyAlertBean;
import com.google.gson.JsonElement;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The user's daily study alert on the app server: its time ("HH:mm") and whether it is on. */
public interface StudyAlertApi {

    static StudyAlertApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), StudyAlertApi.class);
    }

    @GET("/android/study/alert")
    q3d<BaseRsp<StudyAlertBean>> getStudyAlert();

    /** Saves the time and the switch (1 on, 0 off). */
    @FormUrlEncoded
    @POST("/android/study/alert/save")
    q3d<BaseRsp<JsonElement>> saveStudyAlert(@Field("notifyTime") String notifyTime, @Field("onOff") int onOff);
}
