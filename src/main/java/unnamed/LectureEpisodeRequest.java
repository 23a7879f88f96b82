package unnamed;

import com.vallenix.truman.constant.TrumanUrl;

/**
 * A page of all of a lecture's episodes of one category.
 */
public class LectureEpisodeRequest extends EpisodeRequest {

    public LectureEpisodeRequest(int lectureId, int type, int start, int count) {
        super(TrumanUrl.lectureEpisodeList(lectureId, type, start, count));
    }
}
