package unnamed;

import com.vallenix.truman.constant.TrumanUrl;

/**
 * The episodes of a lecture that are live now (episode category 2).
 */
public class LiveEpisodeLoader extends EpisodePageLoader {

    public LiveEpisodeLoader(int lectureId) {
        super(TrumanUrl.lectureEpisodeList(lectureId, 2, 0, 20));
    }
}
