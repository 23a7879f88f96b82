package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.EpisodeComment;

/**
 * The user's own comment on an episode; the server answers 404 while there is none.
 */
public class MyCommentRequest extends StringResponseApi {

    public MyCommentRequest(int episodeId) {
        super(CourseUrl.commentMineUrl(episodeId), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, EpisodeComment.class);
    }
}
