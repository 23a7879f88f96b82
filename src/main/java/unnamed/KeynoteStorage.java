package unnamed;

import java.io.File;

/**
 * Where an episode's keynote (its slides, a PDF) is kept: in the episode's folder.
 */
public final class KeynoteStorage {

    private KeynoteStorage() {
    }

    /** Fails when the episode's folder cannot be made. */
    public static String getKeynotePath(int episodeId) throws StorageException {
        File dir = EpisodePaths.getEpisodeDir(episodeId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new StorageException();
        }
        return new File(dir, "keynote.pdf").getPath();
    }
}
