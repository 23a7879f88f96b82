package com.vallenix.android.module.video.refact.common;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.truman.common.data.Ticket;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.Environment;
import unnamed.Observable;

/** An episode of a course ({kePrefix}) as its live or replay page loads it. */
public interface EpisodeApi {

    static EpisodeApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), EpisodeApi.class);
    }

    @GET("/android/{kePrefix}/episode/detail")
    Observable<BaseRsp<Episode>> getEpisode(@Path("kePrefix") String kePrefix, @Query("episodeId") long episodeId,
            @Query("bizId") long bizId, @Query("bizType") int bizType);

    /** The ticket that lets this user into the episode's room. */
    @GET("/android/{kePrefix}/episode/ticket")
    Observable<BaseRsp<Ticket>> getTicket(@Path("kePrefix") String kePrefix, @Query("episodeId") long episodeId,
            @Query("bizId") long bizId, @Query("bizType") int bizType);

    /** The course list the episode belongs to. */
    @GET("/android/{kePrefix}/episode/nodes")
    Observable<BaseRsp<NodeWrapper<EpisodeNode>>> getEpisodeNodes(@Path("kePrefix") String kePrefix,
            @Query("episodeId") long episodeId, @Query("bizId") long bizId, @Query("bizType") int bizType);

    /** Whether this user keeps the episode among the favorites. */
    @GET("/android/{kePrefix}/episode/favorite")
    Observable<BaseRsp<Boolean>> getFavorite(@Path("kePrefix") String kePrefix, @Query("episodeId") long episodeId);

    /** Adds a mark (1 key point, 2 question, 3 note) at this time of the episode. */
    @FormUrlEncoded
    @POST("/android/{kePrefix}/episode/mark")
    Observable<BaseRsp<Boolean>> addMark(@Path("kePrefix") String kePrefix, @Field("episodeId") long episodeId,
            @Field("type") int type, @Field("playTime") int playTime, @Field("roomTime") long roomTime,
            @Field("content") String content, @Field("bizId") long bizId, @Field("bizType") int bizType);
}
