package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Between files and the Uris that pages pass the camera and the gallery. */
public final class UriConverter {

    private UriConverter() {
    }

    public static Uri toUri(File file) {
        return Uri.fromFile(file);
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
