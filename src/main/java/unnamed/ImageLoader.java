package unnamed;

import com.bumptech.glide.Glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Pictures kept on disk by url, in the app's cache folder "images".
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the picture at this url into the view, through Glide. */
    public static void display(android.widget.ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** The same as {@link #display(android.widget.ImageView, String)}. */
    public static void load(android.widget.ImageView view, String url) {
        display(view, url);
    }

    /** The file a picture of this url is kept in. */
    public File getCacheFile(String url) {
        File dir = new File(AppContextHolder.get().getCacheDir(), "images");
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    /**
     * The kept picture of this url, scaled down by powers of two until it is no taller than
     * maxHeight (the width is not limited); null when it is not kept.
     */
    public Bitmap loadBitmap(String url, int maxHeight) {
        if (url == null) {
            return null;
        }
        File file = getCacheFile(url);
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while (maxHeight > 0 && options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
