package unnamed;

/** When the user last opened each extra episode set of a lecture (epoch milliseconds), kept across launches. */
public final class EpisodeSetReadStore {

    private static final String SP_NAME = "ke.episode_set_read";

    private EpisodeSetReadStore() {
    }

    private static String key(long lectureId, long episodeSetId) {
        return lectureId + "_" + episodeSetId;
    }

    public static void markRead(long lectureId, long episodeSetId, long time) {
        SpCache.put(SP_NAME, key(lectureId, episodeSetId), time);
    }

    /** 0 for a set never opened. */
    public static long getLastReadTime(long lectureId, long episodeSetId) {
        return SpCache.getLong(SP_NAME, key(lectureId, episodeSetId), 0L);
    }
}
