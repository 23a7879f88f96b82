package unnamed;

import com.vallenix.android.business.ke.data.BaseEpisode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watch progress of episodes kept in memory by episode id; a cached record is newer than the one a
 * course list brought.
 */
public final class WatchRecordCache {

    public static final Map<Long, BaseEpisode.EpisodeWatch> watchMap = new ConcurrentHashMap<>();

    private WatchRecordCache() {
    }
}
