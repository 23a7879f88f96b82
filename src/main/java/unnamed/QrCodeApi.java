package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.mission.bean.TaskProgressBean;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.vallenix.android.zhaojiao.common.studytrack.data.HeartBeatBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for share QR codes, recommendations, study-time heartbeats and task progress,
 * on the app's server.
 */
public interface QrCodeApi {

    /** The service on the app's server. */
    static QrCodeApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), QrCodeApi.class);
    }

    /** Same as {@link #getInstance()}. */
    static QrCodeApi getService() {
        return getInstance();
    }

    /** The share QR code of the kind (such as 1 card book, 2 card practice, 6 PK) for the id. */
    static Observable<BaseRsp<QrCodeBean>> getQrCode(int type, long id) {
        return getInstance().requestQrCode(type, id);
    }

    @GET("/android/share/qrcode")
    Observable<BaseRsp<QrCodeBean>> requestQrCode(@Query("type") int type, @Query("id") long id);

    /** Up to count recommendations for the exam direction. */
    @GET("/android/recommend/list")
    Observable<BaseRsp<List<ZJRecommendBean>>> getRecommends(@Query("examDirect") long examDirect,
            @Query("count") int count);

    /** Recommended discussion topics, fetched in place (call execute on a worker thread). */
    @GET("/android/recommend/topics")
    Call<BaseRsp<List<ZJRecommendBean>>> getRecommendTopics(@Query("examDirect") long examDirect,
            @Query("count") int count);

    /** Recommendations, fetched in place (call execute on a worker thread). */
    @GET("/android/recommend/list")
    Call<BaseRsp<List<ZJRecommendBean>>> getRecommendations(@Query("examDirect") long examDirect,
            @Query("count") int count);

    /** Reports the study-time tracking state and the seconds studied since the last report. */
    @GET("/android/study/heartbeat")
    Observable<BaseRsp<HeartBeatBean>> reportHeartbeat(@Query("trackState") int trackState,
            @Query("studyTimeOffset") long studyTimeOffset);

    /** Reports progress on a mission task. */
    @POST("/android/mission/task/progress")
    Observable<BaseRsp<Boolean>> reportProgress(@Body TaskProgressBean progress);
}
