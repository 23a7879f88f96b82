package unnamed;

import java.io.File;

/** Small file checks for the download and PDF code. */
public final class FileUtil {

    private FileUtil() {
    }

    /** Whether a file or folder is at that path; false for null or "". */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Whether a plain file (not a folder) is at that path. */
    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /** Makes the folder and its parents where they are missing; answers whether it is there. */
    public static boolean ensureDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }
}
