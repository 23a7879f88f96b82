package unnamed;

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

    /** Checks the user in for today, for this exam direction. */
    @POST("/android/zjstudy/sign")
    q3d<BaseRsp<SignBean>> fetchSign(@Query("examDirect") int examDirect);

    /** The user's check-in summary: days in a row, study time and today's state. */
    @GET("/android/zjstudy/sign/info")
    q3d<BaseRsp<SignInfoBean>> fetchSignInfo();

    /** The same summary with the days of the current check-in run. */
    @GET("/android/zjstudy/sign/info/detail")
    q3d<BaseRsp<SignInfoBean>> fetchSignInfoDetail();

    /** The check-in days of the month holding this time (ms). */
    @GET("/android/zjstudy/sign/flow")
    q3d<BaseRsp<JsonElement>> fetchSignFlow(@Query("time") long time);

    /** What a shared check-in card shows. */
    @GET("/android/zjstudy/sign/share")
    q3d<BaseRsp<SignShareBean>> fetchSignShare();

    /** The study-time ranking of today. */
    @GET("/android/zjstudy/rank")
    q3d<BaseRsp<RankDatasBean>> fetchRank();
}
