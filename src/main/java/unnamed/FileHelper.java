package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Small file operations of the download screens. */
public final class FileHelper {

    private FileHelper() {
    }

    /** Whether the file is there and is a file (not a folder). */
    public static boolean exists(File file) {
        return file != null && file.isFile();
    }

    /**
     * Moves from to to, replacing what is there; returns whether it moved (false when from is
     * missing or the move failed).
     */
    public static boolean moveFile(File from, File to) {
        if (!exists(from)) {
            return false;
        }
        try {
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
