package unnamed;

import com.google.gson.JsonElement;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.data.EpisodeInfo;
import com.vallenix.android.module.zhaojiao.video.data.MaterialInfoBean;
import com.vallenix.android.module.zhaojiao.video.data.RemindBean;
import com.vallenix.android.module.zhaojiao.video.data.SigData;
import com.vallenix.android.module.zhaojiao.video.data.TimMessage;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnListBean;

/**
 * The app server's live-class service: the live lessons (columns) for a province and exam
 * direction, booking a reminder for one, and the episode behind one. Made by
 * {@link CommonApiFactory}.
 */
public interface CommonApi {

    /** The lessons live now for the province and exam direction. */
    @GET("/android/column/live_list")
    io.reactivex.Observable<BaseRsp<List<ColumnItemBean>>> getLiveList(@Query("provinceId") int provinceId,
            @Query("examDirect") int examDirect);

    /** The lessons of the home page for the province, subject (0 for all) and exam direction. */
    @GET("/android/column/items")
    io.reactivex.Observable<BaseRsp<List<ColumnItemBean>>> getColumnItems(@Query("provinceId") long provinceId,
            @Query("subjectId") long subjectId, @Query("examDirect") long examDirect);

    /** Books a reminder for the lesson. */
    @FormUrlEncoded
    @POST("/android/column/remind")
    io.reactivex.Observable<BaseRsp<RemindBean>> remind(@Field("columnId") long columnId,
            @Field("examDirect") long examDirect);

    /** The episode (video) of the lesson. */
    @GET("/android/column/episode")
    io.reactivex.Observable<BaseRsp<EpisodeInfo>> getEpisode(@Query("columnId") long columnId);

    /** The column (a lesson series) with its lessons. */
    @GET("/android/column/detail")
    io.reactivex.Observable<BaseRsp<ColumnDetailBean>> getColumnDetail(@Query("columnId") long columnId);

    /** Follows the column or stops following it; answers the new state (0: not followed). */
    @FormUrlEncoded
    @POST("/android/column/focus")
    io.reactivex.Observable<BaseRsp<Integer>> getStudyCount(@Field("columnId") long columnId,
            @Field("examDirect") long examDirect);

    /** The study material of a lesson. */
    @GET("/android/column/material")
    io.reactivex.Observable<BaseRsp<MaterialInfoBean>> getMaterial(@Query("id") long id);

    /** Books a reminder for the lesson: another name of {@link #remind}. */
    @FormUrlEncoded
    @POST("/android/column/remind")
    io.reactivex.Observable<BaseRsp<RemindBean>> getRemind(@Field("columnId") long columnId,
            @Field("examDirect") long examDirect);

    /** Records what the user did (type, status and its content). */
    @FormUrlEncoded
    @POST("/android/column/record")
    io.reactivex.Observable<BaseRsp<JsonElement>> submitRecord(@Field("type") String type, @Field("status") int status,
            @Field("content") String content);

    /** The user's membership state of the member type that this exam direction sells. */
    @GET("/android/member/state")
    io.reactivex.Observable<BaseRsp<UserMemberState>> getMemberState(@Query("examDirect") int examDirect);

    /** The user's membership states of these member types (comma separated). */
    @GET("/android/member/states")
    io.reactivex.Observable<BaseRsp<List<UserMemberState>>> getMemberStates(@Query("memberTypes") String memberTypes);

    /** Same request as {@link #getEpisode}. */
    @GET("/android/column/episode")
    io.reactivex.Observable<BaseRsp<EpisodeInfo>> getEpisodeInfo(@Query("columnId") long columnId);

    /** The columns (lesson series) of the exam direction for the school section, province and subject. */
    @GET("/android/column/details")
    io.reactivex.Observable<BaseRsp<List<ColumnDetailBean>>> getColumnDetails(@Query("examDirect") long examDirect,
            @Query("schoolSection") long schoolSection, @Query("provinceId") long provinceId,
            @Query("subject") long subject);

    /** The study material offered with a lesson, and how to receive it. */
    @GET("/android/column/material")
    io.reactivex.Observable<BaseRsp<MaterialInfoBean>> getMaterialInfo(@Query("columnId") int columnId);

    /** Records what the user did with a lesson's material (its type, status and content). */
    @FormUrlEncoded
    @POST("/android/column/record")
    io.reactivex.Observable<BaseRsp<JsonElement>> getJsonData(@Field("type") String type,
            @Field("status") int status, @Field("content") String content);

    /** A page of all columns of the exam direction in the province. */
    @GET("/android/column/list")
    Observable<BaseRsp<ColumnListBean>> fetchAllColumns(@Query("provinceId") long provinceId,
            @Query("examDirect") long examDirect, @Query("page") int page);

    /** A page of the columns the user subscribed to. */
    @GET("/android/column/mine")
    Observable<BaseRsp<ColumnListBean>> fetchMyColumns(@Query("provinceId") long provinceId,
            @Query("examDirect") long examDirect, @Query("page") int page);

    /** Subscribes to the column or ends the subscription; answers the new status. */
    @FormUrlEncoded
    @POST("/android/column/subscribe")
    Observable<BaseRsp<Integer>> subscribe(@Field("columnId") long columnId,
            @Field("examDirect") long examDirect);

    /** The skill videos of an exam direction, school section and subject, with what the user watched of them. */
    @GET("/android/skill/videos")
    io.reactivex.Observable<BaseRsp<List<com.vallenix.android.module.zhaojiao.video.skill.SkillVideo>>> getSkillVideos(
            @Query("examDirect") int examDirect, @Query("schoolSection") int schoolSection,
            @Query("courseId") int courseId);

    /** Records how many seconds of a skill video the user watched. */
    @FormUrlEncoded
    @POST("/android/skill/video/watched")
    io.reactivex.Observable<BaseRsp<JsonElement>> reportWatchedSeconds(@Field("id") long id, @Field("seconds") int seconds);

    /**
     * A page of the recorded IM messages of a lesson's video, after the message lastId; seekSecond,
     * when given, starts the record at that second of the video instead.
     */
    @GET("/android/episode/messages")
    io.reactivex.Observable<BaseRsp<List<TimMessage>>> listMessages(@Query("episodeId") long episodeId,
            @Query("lastId") long lastId, @Query("seekSecond") Long seekSecond);

    /** The user's IM signature and role in the lessons. */
    @GET("/android/im/sig")
    io.reactivex.Observable<BaseRsp<SigData>> getSigData();

    /** Records that the user entered (1) or left (2) a lesson's video. */
    @FormUrlEncoded
    @POST("/android/episode/status")
    io.reactivex.Observable<BaseRsp<JsonElement>> reportStatus(@Field("episodeId") long episodeId, @Field("status") int status);
}
