package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/** Between files and the Uris that pages pass the camera and the gallery. */
public final class UriConverter {

    private UriConverter() {
    }

    /** The file's Uri for the camera to write, as the app's FileProvider hands it on (see toShared). */
    public static Uri toUri(File file) {
        return toShared(AppContext.get(), Uri.fromFile(file));
    }

    /**
     * A file Uri as the app's FileProvider hands it to another app (a file: Uri that leaves the app
     * throws FileUriExposedException on Android 7 and later); other Uris as they are.
     */
    public static Uri toShared(Context context, Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", new File(uri.getPath())) : uri;
    }

    /** The file of a file Uri, or of a gallery item (its data column). */
    public static File toFile(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] columns = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = AppContext.get().getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new File(cursor.getString(0));
            }
        }
        return new File(uri.getPath());
    }
}
