package unnamed;

import com.vallenix.android.truman.common.data.EpisodeMeta;

/**
 * What a replay engine needs to know of the episode it plays: where it belongs (course prefix,
 * biz id and type, the lecture), its id, the version of its replay data and its meta.
 */
public class OfflineEpisodeMeta {
    public final String kePrefix;
    public final long bizId;
    public final long episodeId;
    public final int replayDataVersion;
    public final int bizType;
    public final long lectureId;
    public final EpisodeMeta episodeMeta;

    public OfflineEpisodeMeta(String kePrefix, long bizId, long episodeId, int replayDataVersion, int bizType,
                              long lectureId, EpisodeMeta episodeMeta) {
        this.kePrefix = kePrefix;
        this.bizId = bizId;
        this.episodeId = episodeId;
        this.replayDataVersion = replayDataVersion;
        this.bizType = bizType;
        this.lectureId = lectureId;
        this.episodeMeta = episodeMeta;
    }
}
