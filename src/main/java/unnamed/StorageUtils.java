package unnamed;

import android.os.StatFs;

import java.io.File;

/** The device storage where the app keeps its downloads. */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** Bytes still free in the app's download storage (external when there is one). */
    public static long getAvailableSize() {
        File dir = AppContext.get().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppContext.get().getFilesDir();
        }
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes();
    }
}
