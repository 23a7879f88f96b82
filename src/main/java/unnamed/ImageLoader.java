package unnamed;

import android.content.Context;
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

    /** Glide's requests for this context. */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /** Glide's requests for this fragment: they stop with its view. */
    public static RequestManager with(androidx.fragment.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    /** Glide's requests for this view's page. */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }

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

    /** Glide's requests for this view's page, under their shrunk names. */
    public static Requests v(View view) {
        return new Requests(Glide.with(view));
    }

    /** Glide's RequestManager: A loads a url, y a drawable resource. */
    public static final class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public Request A(String url) {
            return new Request(manager.load(url));
        }

        public Request y(int drawableRes) {
            return new Request(manager.load(drawableRes));
        }
    }

    /** Glide's RequestBuilder: b applies options, X sets the placeholder, C0 loads into the view. */
    public static final class Request {
        private final com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder;

        Request(com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder) {
            this.builder = builder;
        }

        public Request b(com.bumptech.glide.request.BaseRequestOptions<?> options) {
            return new Request(builder.apply(options));
        }

        public Request X(int placeholderRes) {
            return new Request(builder.placeholder(placeholderRes));
        }

        /** error: the drawable shown when the load fails. */
        public Request j(int errorRes) {
            return new Request(builder.error(errorRes));
        }

        public void C0(android.widget.ImageView view) {
            builder.into(view);
        }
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
