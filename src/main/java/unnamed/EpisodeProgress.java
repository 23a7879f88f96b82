package unnamed;

import java.io.File;

/**
 * How much of an episode is on disk: the size of the files in its folder.
 */
public class EpisodeProgress {

    public final int episodeId;
    public long downloadedBytes;

    public EpisodeProgress(int episodeId) {
        this.episodeId = episodeId;
    }

    /** Adds up the episode's files; fails when its folder is there but cannot be read. */
    public void load() throws DownloadException {
        downloadedBytes = 0;
        File dir = EpisodePaths.getEpisodeDir(episodeId);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            throw new DownloadException("cannot read " + dir);
        }
        for (File file : files) {
            downloadedBytes += file.length();
        }
    }
}
