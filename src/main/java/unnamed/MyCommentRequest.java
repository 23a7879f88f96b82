package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.EpisodeComment;

/**
 * The user's own comment on an episode; the server answers 404 while there is none. An error
 * status goes to {@link #onFailed(ApiException)} first, which may take it as an answer; then
 * neither onSuccess nor onFailed is called, only onFinish.
 */
public class MyCommentRequest extends StringResponseApi {

    public MyCommentRequest(int episodeId) {
        super(CourseUrl.commentMineUrl(episodeId), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, EpisodeComment.class);
    }

    @Override
    protected boolean shouldIgnoreError(ApiException e) {
        return onFailed(e);
    }

    /** Whether the error status is taken as an answer; none is by default. */
    protected boolean onFailed(ApiException error) {
        return false;
    }
}
