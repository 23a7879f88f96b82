package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Glide under its short name: {@code t60.v(view).A(url).b(options).C0(imageView)} loads the image
 * at the URL into the image view, for as long as the view's page lives.
 */
public final class t60 {

    private t60() {
    }

    /** with: the image requests bound to the view's page. */
    @NonNull
    public static Requests v(@NonNull View view) {
        return new Requests(Glide.with(view));
    }

    /** Glide's RequestManager. */
    public static final class Requests {

        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** load: a request for the image at the URL. */
        @NonNull
        public Request A(String url) {
            return new Request(manager.load(url));
        }

        /** load: a request for the bitmap. */
        @NonNull
        public Request u(android.graphics.Bitmap bitmap) {
            return new Request(manager.load(bitmap));
        }
    }

    /** Glide's RequestBuilder for a drawable. */
    public static final class Request {

        private final RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        /** apply: adds the options. */
        @NonNull
        public Request b(@NonNull RequestOptions options) {
            return new Request(builder.apply(options));
        }

        /** error: the drawable shown when the image fails to load. */
        @NonNull
        public Request j(int resourceId) {
            return new Request(builder.error(resourceId));
        }

        /** placeholder: the drawable shown while the image loads. */
        @NonNull
        public Request X(int resourceId) {
            return new Request(builder.placeholder(resourceId));
        }

        /** into: loads the image into the view. */
        @NonNull
        public ViewTarget<ImageView, Drawable> C0(@NonNull ImageView view) {
            return builder.into(view);
        }

        /** into: hands the loaded image to the target. */
        @NonNull
        public <Y extends Target<Drawable>> Y z0(@NonNull Y target) {
            return builder.into(target);
        }
    }
}
