package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where downloads go and how they are told apart: a user's folder of one kind of download for a
 * course, the file of one download in it, the folder an archive is unpacked into, and the id of
 * a download task.
 */
public final class DownloadKeys {

    /** The file format of a downloaded paper. */
    public static final String DEFAULT_FORMAT = "pdf";

    private DownloadKeys() {
    }

    /** The folder of the user's downloads of this kind (such as "paper_pdf_download") for the course. */
    public static String buildDir(int userId, String kind, String prefix) {
        Context context = AppContextHolder.getContext();
        File root = context.getExternalFilesDir("download");
        if (root == null) {
            root = new File(context.getFilesDir(), "download");
        }
        return new File(root, userId + File.separator + kind + File.separator + prefix).getPath();
    }

    /** The file of one download in the folder: its key and title, with the format as extension. */
    public static String buildFile(String dir, String key, String title, String format) {
        String name = (key + "_" + title).replaceAll("[\\\\/:*?\"<>|]", "_");
        return new File(dir, name + "." + format).getPath();
    }

    /** The id of the task that downloads url into destDir; the same pair always gives the same id. */
    public static long taskIdOf(String url, String destDir) {
        return ((long) url.hashCode() << 32) | (destDir.hashCode() & 0xffffffffL);
    }

    /** The folder that a download's archive is unpacked into, beside its destination. */
    public static String unzipDirOf(String destDir) {
        return destDir + "_unzip";
    }
}
