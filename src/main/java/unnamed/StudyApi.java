package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.RankDatasBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignInfoBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignShareBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.google.gson.JsonElement;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The daily check-in and the study-time ranking. */
public interface StudyApi {

    /** The service on the app's server. */
    static StudyApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), StudyApi.class);
    }

    /** The countdown to the user's exam for this exam direction: days left and the exam date (ms). */
    @GET("/android/zjstudy/countdown")
    Observable<BaseRsp<SignBean>> fetchSign(@Query("examDirect") int examDirect);

    /** Checks the user in for today; answers the check-in summary after it. */
    @POST("/android/zjstudy/sign")
    Observable<BaseRsp<SignInfoBean>> fetchSignInfo();

    /** The user's check-in summary: days in a row, the check-in days and whether today is done. */
    @GET("/android/zjstudy/sign/info")
    Observable<BaseRsp<SignInfoBean>> fetchSignInfoDetail();

    /** Sets the date (ms) of the user's exam, which the countdown counts to. */
    @POST("/android/zjstudy/countdown/set")
    Observable<BaseRsp<JsonElement>> fetchSignFlow(@Query("time") long time);

    /** What a shared check-in card shows. */
    @GET("/android/zjstudy/sign/share")
    Observable<BaseRsp<SignShareBean>> fetchSignShare();

    /** The study-time ranking of today. */
    @GET("/android/zjstudy/rank")
    Observable<BaseRsp<RankDatasBean>> fetchRank();
}
