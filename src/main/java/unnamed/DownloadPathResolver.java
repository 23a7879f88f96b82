package unnamed;

/**
 * The local paths of a downloaded episode's resources.
 */
public final class DownloadPathResolver {

    private DownloadPathResolver() {
    }

    /** Where the episode's keynote lies once downloaded; fails when its folder cannot be made. */
    public static String getEpisodeFilePath(int episodeId) throws PathResolveException {
        try {
            return KeynoteStorage.getKeynotePath(episodeId);
        } catch (StorageException e) {
            throw new PathResolveException();
        }
    }
}
