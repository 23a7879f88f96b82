package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.Episode;

/**
 * One episode of a course, with the ticket into its room; "from" names the page that opens it.
 */
public class EpisodeApi extends StringResponseApi {

    public EpisodeApi(int courseId, int episodeId, String from) {
        super(CourseUrl.episodeUrl(courseId, episodeId) + "?from=" + (from == null ? "" : from),
                RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, Episode.class);
    }
}
