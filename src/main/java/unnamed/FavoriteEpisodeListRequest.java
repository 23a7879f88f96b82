package unnamed;

import com.vallenix.truman.constant.TrumanUrl;

/**
 * A page of the user's favourite episodes: of one category, or of all of them (category 0).
 */
public class FavoriteEpisodeListRequest extends EpisodeListRequest {

    public FavoriteEpisodeListRequest(int type, int start, int count) {
        super(TrumanUrl.favoriteEpisodeList(type, start, count));
    }

    public FavoriteEpisodeListRequest(int start, int count) {
        this(0, start, count);
    }
}
