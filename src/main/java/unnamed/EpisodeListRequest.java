package unnamed;

import com.vallenix.truman.constant.TrumanUrl;

/**
 * A page of a lecture's episodes of one category under one of the user's tags (or virtual tags).
 */
public class EpisodeListRequest extends EpisodeRequest {

    public EpisodeListRequest(int lectureId, int tagId, int virtualTagId, int type, int start, int count) {
        super(TrumanUrl.tagEpisodeList(lectureId, tagId, virtualTagId, type, start, count));
    }

    protected EpisodeListRequest(String url) {
        super(url);
    }
}
