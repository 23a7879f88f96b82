package unnamed;

import com.vallenix.android.business.ke.data.BaseEpisode;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The watch progress of the episodes played since an episode list opened the player, by episode
 * id; the list applies it to its rows when the player returns.
 */
public final class EpisodeWatchHolder {

    public static final ConcurrentHashMap<Long, BaseEpisode.EpisodeWatch> episodeWatches = new ConcurrentHashMap<>();

    private EpisodeWatchHolder() {
    }
}
