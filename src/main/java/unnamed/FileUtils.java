package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The file behind a uri: a file uri (or a plain path) is that file; a content uri is copied
     * into the app's cache first. Null when it can't be read.
     */
    public static File uriToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            return file.exists() ? file : null;
        }
        if (!"content".equals(scheme)) {
            return null;
        }
        android.content.Context context = AppRuntime2.getInstance().getContext();
        File copy = new File(context.getCacheDir(), "upload_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Deletes the file, or the folder with everything in it; whether all of it is gone. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
