/*
 * Fetches, through Retrofit, one lecture episode together with the media list its mp4 replay
 * plays. getInstance builds the service against the environment's base url, and getMp4Episode
 * issues a GET whose reply wraps an Mp4Episode in BaseRsp.
 */
package com.vallenix.android.module.video.play.page.mp4;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import unnamed.ApiServiceFactory;
import unnamed.Environment;
import unnamed.Observable;

/** The mp4 replay of a lecture episode: the episode and the media it plays. */
public interface Mp4EpisodeApi {

    /** An episode with its mp4 media. */
    class Mp4Episode {
        private Episode episode;
        private List<MediaMeta> mediaMetas;

        public Episode getEpisode() {
            return episode;
        }

        public List<MediaMeta> getMediaMetas() {
            return mediaMetas;
        }
    }

    static Mp4EpisodeApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Mp4EpisodeApi.class);
    }

    /**
     * The course key and the episode id are sent as the keCourse and episodeId query parameters of
     * the request.
     */
    @GET("/android/episode/mp4")
    Observable<BaseRsp<Mp4Episode>> getMp4Episode(@Query("keCourse") String keCourse, @Query("episodeId") long episodeId);
}
