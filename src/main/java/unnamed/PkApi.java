/*
 * Retrofit declarations for the PK feature's server calls, covering friend rooms, matches and
 * answers, and home, ranking, hit point, pop-up and reward data. Each call returns an RxJava
 * Observable of a BaseRsp wrapper around its payload. Every argument travels as a query parameter,
 * even on POST requests, so no request carries a body.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjpk.data.ExerciseRspBean;
import com.vallenix.android.zjpk.data.PKShareInfoBean;
import com.vallenix.android.zjpk.data.PkInfoBean;
import com.vallenix.android.zjpk.home.data.HomeData;
import com.vallenix.android.zjpk.home.data.ShareEggData;
import com.vallenix.android.zjpk.rank.data.RankData;
import com.vallenix.android.zjpk.record.bean.RewardRecordBean;
import com.vallenix.android.zjpk.room.data.PKRoomCheckBean;
import com.vallenix.android.zjpk.room.data.PKRoomInfoBean;
import com.vallenix.android.zjpk.room.data.PKRoomShareBean;
import com.google.gson.JsonElement;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface PkApi {
    /**
     * Evaluated once when the interface is initialised: a test environment gets plain HTTP and the
     * test host, any other gets HTTPS and the other host.
     */
    String BASE_URL = (FbAppConfig.getInstance().isTestEnv() ? "http://" : "https://") + (FbAppConfig.getInstance().isTestEnv() ? "test-api.example" : "api.example");


    /**
     * Paths without a leading slash, like this one, are resolved under the base URL's path.
     */
    @GET("pk/android/pk/friend/v1/room/check")
    Observable<BaseRsp<PKRoomCheckBean>> checkRoom(@Query("courseId") int courseId);


    @GET("pk/android/pk/friend/v1/room/leave")
    Observable<BaseRsp<Boolean>> leaveRoom(@Query("roomId") long roomId);

    @POST("pk/android/pk/friend/v1/pk")
    Observable<BaseRsp<PkInfoBean>> startPk(@Query("courseId") int courseId, @Query("roomId") long roomId);

    /**
     * A leading slash makes Retrofit resolve this from the host root, dropping any path the base
     * URL carries.
     */
    @GET("/android/pk/home")
    Observable<BaseRsp<HomeData>> getHome();

    @GET("/android/pk/share")
    Observable<BaseRsp<PKShareInfoBean>> getShareInfo();

    @GET("/android/pk/rank")
    Observable<BaseRsp<RankData>> getRank(@Query("type") int type);

    /**
     * Increase returns raw JSON while decrease returns a boolean, so callers parse the increase
     * payload themselves.
     */
    @GET("/android/pk/hit/point/increase")
    Observable<BaseRsp<JsonElement>> increaseHitPoint();

    @GET("/android/pk/hit/point/decrease")
    Observable<BaseRsp<Boolean>> decreaseHitPoint();

    @GET("/android/pk/reward/record")
    Observable<BaseRsp<List<RewardRecordBean>>> getRewardRecords();

    @GET("/android/pk/hitPoint")
    Observable<BaseRsp<Integer>> getHitPoint();
    @GET("/android/pk/pop/share")
    Observable<BaseRsp<ShareEggData>> sharePop();

    @GET("/android/pk/pop/decrease")
    Observable<BaseRsp<ShareEggData>> decreasePopCount();

    /**
     * answer and bizInfo are free strings sent as query parameters, so Retrofit URL-encodes them
     * into the request line.
     */
    @POST("/pk/android/pk/v1/answer")
    Observable<BaseRsp<ExerciseRspBean>> submitAnswer(@Query("sheetId") long sheetId,
                                               @Query("exerciseId") long exerciseId,
                                               @Query("questionId") int questionId,
                                               @Query("answer") String answer,
                                               @Query("elapsedTime") int elapsedTime,
                                               @Query("type") int type,
                                               @Query("source") int source,
                                               @Query("courseId") int courseId,
                                               @Query("bizInfo") String bizInfo);
    /**
     * Unlike submitAnswer's path, this one has no leading slash and so resolves under the base
     * URL's path.
     */
    @POST("pk/android/pk/v1/giveup")
    Observable<BaseRsp<JsonElement>> giveUp(
            @Query("source") int source, @Query("sheetId") long sheetId, @Query("courseId") int courseId, @Query("bizInfo") String bizInfo);

    /**
     * Returns the same PKRoomShareBean shape as shareRoom, which takes the room id instead of the
     * course id.
     */
    @POST("pk/android/pk/friend/v1/room/create")
    Observable<BaseRsp<PKRoomShareBean>> createRoom(@Query("courseId") int courseId, @Query("coursePrefix") String coursePrefix,
                                             @Query("nickName") String nickName);

    @POST("pk/android/pk/friend/v1/room/join")
    Observable<BaseRsp<PKRoomCheckBean>> joinRoom(@Query("roomId") long roomId);
    @GET("pk/android/pk/friend/v1/room/share")
    Observable<BaseRsp<PKRoomShareBean>> shareRoom(@Query("roomId") long roomId, @Query("coursePrefix") String coursePrefix, @Query("nickName") String nickName);


    /**
     * Uses the existing room id and answers with that room's info rather than a new share bean.
     */
    @GET("pk/android/pk/friend/v1/again")
    Observable<BaseRsp<PKRoomInfoBean>> playAgain(@Query("roomId") long roomId);

    /**
     * Leaves the match queue of the current user.
     */
    @GET("pk/android/pk/v1/match/quit")
    Observable<BaseRsp<JsonElement>> quitMatch();

    @GET("pk/android/pk/friend/v1/room/timeout")
    Observable<BaseRsp<Boolean>> roomTimeout(@Query("roomId") long roomId);

}
