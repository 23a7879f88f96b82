package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps: as PNG files in the app's cache (for sharing), or into the phone's photo album.
 */
public class ImageSaver {

    /**
     * Writes the bitmap to a new PNG in the cache's "share" folder and returns the file's path.
     * A failed write throws IllegalStateException.
     */
    public static String save(Bitmap bitmap) {
        File dir = new File(AppContext.get().getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("can't make " + dir);
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + file, e);
        }
        return file.getAbsolutePath();
    }

    public static String saveBitmap(Bitmap bitmap) {
        return save(bitmap);
    }

    /** Adds the bitmap to the photo album and tells the user whether that worked. */
    public static void saveImage(Context context, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "image_" + System.currentTimeMillis(), null);
        Toast.makeText(context, uri != null ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }
}
