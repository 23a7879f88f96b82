/*
 * Sends the episode id as a form parameter to the favourites-remove path under the course prefix
 * and returns the reply's JSON read as a Boolean.
 */
package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;

/**
 * Removes an episode from the user's favourites. Answers whether it was removed.
 */
public class DisfavorEpisodeApi extends StringResponseApi {

    public DisfavorEpisodeApi(int episodeId) {
        // The course prefix is read once, when the request is constructed.
        super(TrumanUrl.getCoursePrefix() + "/favorites/remove",
                new FormParams.Form().addParam("episodeId", episodeId),
                RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, Boolean.class);
    }
}
