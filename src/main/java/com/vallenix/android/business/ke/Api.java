package com.vallenix.android.business.ke;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.Environment;
import unnamed.Observable;

/**
 * The lecture episodes of a course: those explaining the book items with these ids, and the
 * media that an episode plays.
 */
public interface Api {

    /** Every course's lecture API is on the app's API host. */
    static String getRootUrl(String course) {
        return Environment.getBaseUrl();
    }

    /** The episodes of each item id (comma separated) of this type, by item id then by place. */
    @GET("/android/{course}/book/episodes")
    Observable<BaseRsp<Map<Long, Map<Integer, Episode>>>> getEpisode(@Path("course") String course,
            @Query("ids") String ids, @Query("type") int type);

    /** The files that the episode plays, from the given second on. */
    @GET("/android/episode/media")
    Observable<BaseRsp<List<MediaMeta>>> episodeMedia(@Query("episodeId") long episodeId,
            @Query("startTime") long startTime, @Query("bizType") int bizType, @Query("bizId") long bizId);
}
