package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.mission.bean.TaskProgressBean;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.vallenix.android.zhaojiao.common.studytrack.data.HeartBeatBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Share QR codes, recommendations, study-time heartbeats and task progress, on the app's server.
 * The calls hand on to a Retrofit {@link Service}.
 */
public final class QrCodeApi {

    /** The Retrofit service. */
    public interface Service {

        @GET("/android/share/qrcode")
        Observable<BaseRsp<QrCodeBean>> getQrCode(@Query("type") int type, @Query("id") long id);

        @GET("/android/recommend/list")
        Observable<BaseRsp<List<ZJRecommendBean>>> getRecommends(@Query("examDirect") long examDirect,
                @Query("count") int count);

        @GET("/android/recommend/topics")
        Observable<BaseRsp<List<ZJRecommendBean>>> getRecommendTopics(@Query("examDirect") long examDirect,
                @Query("count") int count);

        @GET("/android/study/heartbeat")
        Observable<BaseRsp<HeartBeatBean>> reportHeartbeat(@Query("trackState") int trackState,
                @Query("studyTimeOffset") long studyTimeOffset);

        @POST("/android/mission/task/progress")
        Observable<BaseRsp<Boolean>> reportProgress(@Body TaskProgressBean progress);
    }

    /** A request answered in place, on the calling thread. */
    public static final class Request<T> {

        private final Observable<T> call;

        Request(Observable<T> call) {
            this.call = call;
        }

        /** Waits for the answer; a failed request throws. */
        public T execute() {
            return call.blockingFirst();
        }
    }

    private static final QrCodeApi INSTANCE = new QrCodeApi();

    private QrCodeApi() {
    }

    public static QrCodeApi getInstance() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static QrCodeApi getService() {
        return INSTANCE;
    }

    private static Service service() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }

    /** The share QR code of the kind (such as 1 card book, 2 card practice, 6 PK) for the id. */
    public static Observable<BaseRsp<QrCodeBean>> getQrCode(int type, long id) {
        return service().getQrCode(type, id);
    }

    /** Up to count recommendations for the exam direction. */
    public Observable<BaseRsp<List<ZJRecommendBean>>> getRecommends(long examDirect, int count) {
        return service().getRecommends(examDirect, count);
    }

    /** Up to count recommendations, fetched in place (call execute on a worker thread). */
    public Request<BaseRsp<List<ZJRecommendBean>>> getRecommendations(long examDirect, int count) {
        return new Request<>(service().getRecommends(examDirect, count));
    }

    /** Recommended discussion topics, fetched in place (call execute on a worker thread). */
    public Request<BaseRsp<List<ZJRecommendBean>>> getRecommendTopics(long examDirect, int count) {
        return new Request<>(service().getRecommendTopics(examDirect, count));
    }

    /** Reports the study-time tracking state and the seconds studied since the last report. */
    public Observable<BaseRsp<HeartBeatBean>> reportHeartbeat(int trackState, long studyTimeOffset) {
        return service().reportHeartbeat(trackState, studyTimeOffset);
    }

    /** Reports progress on a mission task. */
    public Observable<BaseRsp<Boolean>> reportProgress(TaskProgressBean progress) {
        return service().reportProgress(progress);
    }
}
