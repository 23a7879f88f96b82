package unnamed;

import com.vallenix.truman.constant.CourseUrl;

import java.io.File;

/**
 * Downloads an episode's keynote to {@link KeynoteStorage}, unless it is there already.
 */
public final class KeynoteDownloadHelper {

    private KeynoteDownloadHelper() {
    }

    /**
     * Returns 1 once the keynote is on disk; the listener hears each new piece's size (bytes) out of
     * the whole. Fails on a network or file error.
     */
    public static int download(int courseId, int episodeId, int keynoteId, final FileDownloader.ProgressListener listener)
            throws Exception {
        File file = new File(KeynoteStorage.getKeynotePath(episodeId));
        if (file.isFile() && file.length() > 0) {
            return 1;
        }
        File part = new File(file.getPath() + ".part");
        final long[] reported = {0};
        FileDownloader.download(CourseUrl.keynoteUrl(courseId, keynoteId), part, (readBytes, totalBytes) -> {
            listener.onProgress(readBytes - reported[0], totalBytes);
            reported[0] = readBytes;
        });
        return part.renameTo(file) ? 1 : 0;
    }
}
