package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;

/**
 * Adds an episode of a lecture to the user's favourites; sourceId names where it was added from. Answers whether it was added.
 */
public class FavorEpisodeApi extends StringResponseApi {

    public FavorEpisodeApi(int lectureId, int episodeId, int sourceId) {
        super(TrumanUrl.getCoursePrefix() + "/favorites/add",
                new FormParams.Form().addParam("lectureId", lectureId).addParam("episodeId", episodeId).addParam("sourceId", sourceId),
                RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, Boolean.class);
    }
}
