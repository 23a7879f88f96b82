package unnamed;

import java.io.File;

/**
 * Where a downloaded episode's files lie: one folder per episode under the app's files, holding
 * its cmd chunks as cmd_N and its rtp chunks as rtp_N or rtp_new_N.
 */
public final class EpisodePaths {

    private EpisodePaths() {
    }

    /** The folder of the episode's files. */
    public static File getEpisodeDir(int episodeId) {
        File root = AppContext.get().getExternalFilesDir(null);
        if (root == null) {
            root = AppContext.get().getFilesDir();
        }
        return new File(new File(root, "episodes"), String.valueOf(episodeId));
    }

    public static String getCmdPath(int episodeId, int chunkId) {
        return new File(getEpisodeDir(episodeId), "cmd_" + chunkId).getPath();
    }

    /** rtpType is "rtp" or "rtp_new", after the episode's data version. */
    public static String getRtpPath(int episodeId, int chunkId, String rtpType) {
        return new File(getEpisodeDir(episodeId), rtpType + "_" + chunkId).getPath();
    }
}
