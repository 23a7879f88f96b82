package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeSet;
import com.vallenix.android.ke.data.EpisodeNodes;
import com.vallenix.android.ke.my.detail.filter.TagGroup;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The lecture server's episodes of a lecture bought by the user. */
public interface ApiService {

    static ApiService getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), ApiService.class);
    }

    /** The sets of extra episodes of a lecture. */
    @GET("/android/{kePrefix}/lectures/{lectureId}/extra_episode_sets")
    io.reactivex.Observable<BaseRsp<List<EpisodeSet>>> fetchEpisodeSets(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId);

    /**
     * A page of the episode tree of a set of a lecture (keChapterId), under a chapter (0 for the
     * top), of the episodes whose title holds the keyword (null for all), from the offset on.
     */
    @GET("/android/{kePrefix}/lectures/{lectureId}/episode_sets/{keChapterId}/episode_nodes")
    Observable<BaseRsp<EpisodeNodes>> fetchEpisodeNodes(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId,
            @Path("keChapterId") long keChapterId, @Query("chapterId") long chapterId, @Query("keyword") String keyword,
            @Query("offset") int offset, @Query("limit") int limit);

    /** The tag groups that the episodes of a set of the course can be filtered by. */
    @GET("/android/{kePrefix}/episode_sets/{keChapterId}/tag_groups")
    Observable<BaseRsp<List<TagGroup>>> fetchTagGroups(@Path("kePrefix") String kePrefix, @Path("keChapterId") long keChapterId);

    /**
     * The episodes of a set of a lecture that can be downloaded, of a business type (0 for any),
     * after the episode headExclusiveEpisodeId up to tailInclusiveEpisodeId (0 for no bound).
     */
    @GET("/android/{kePrefix}/lectures/{lectureId}/episode_sets/{episodeSetId}/download_items")
    Observable<BaseRsp<List<Episode>>> fetchDownloadItems(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId,
            @Path("episodeSetId") long episodeSetId, @Query("bizType") int bizType,
            @Query("headExclusiveEpisodeId") long headExclusiveEpisodeId,
            @Query("tailInclusiveEpisodeId") long tailInclusiveEpisodeId);
}
