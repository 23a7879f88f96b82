/*
 * Builds the request for one page of an episode's comments and turns the JSON reply into an
 * EpisodeCommentList.
 */
package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.EpisodeCommentList;

import java.util.Locale;

/**
 * A page of an episode's comments, with the paging of the whole list.
 */
public class CommentListRequest extends StringResponseApi {

    public CommentListRequest(int episodeId, int page, int pageSize) {
        // Locale.ROOT keeps the numbers in ASCII digits whatever the device language, so page 2
        // with size 20 appends "?page=2&pageSize=20".
        super(String.format(Locale.ROOT, "%s?page=%d&pageSize=%d", CourseUrl.commentListUrl(episodeId), page, pageSize),
                RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, EpisodeCommentList.class);
    }
}
