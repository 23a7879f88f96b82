package unnamed;

import com.vallenix.truman.constant.TrumanUrl;

/**
 * A page of a lecture's replays (episode category 3): size episodes from index; {@link #total} is
 * the number of replays.
 */
public class ReplayEpisodeLoader extends EpisodePageLoader {

    public ReplayEpisodeLoader(int lectureId, int index, int size) {
        super(TrumanUrl.lectureEpisodeList(lectureId, 3, index, size));
    }
}
