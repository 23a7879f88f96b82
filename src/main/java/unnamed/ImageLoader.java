package unnamed;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Pictures kept on disk by url, in the app's cache folder "images".
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /** Glide's requests for this activity: they stop when it is destroyed. */
    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    /** Glide's requests for this context's page (the application's when it is no page). */
    public static RequestManager with(android.content.Context context) {
        return Glide.with(context);
    }

    /** Glide's requests for this view's page. */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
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
