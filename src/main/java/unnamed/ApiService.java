package unnamed;

import com.vallenix.android.business.ke.data.EpisodeSet;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** The lecture server's episodes of a lecture bought by the user. */
public interface ApiService {

    static ApiService getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), ApiService.class);
    }

    /** The sets of extra episodes of a lecture. */
    @GET("/android/{kePrefix}/lectures/{lectureId}/extra_episode_sets")
    q3d<BaseRsp<List<EpisodeSet>>> fetchEpisodeSets(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId);
}
