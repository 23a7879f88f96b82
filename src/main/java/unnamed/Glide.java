package unnamed;

import android.view.View;

import com.bumptech.glide.RequestManager;

/** Glide under its shrunk name: hands on to {@link com.bumptech.glide.Glide}. */
public final class Glide {

    private Glide() {
    }

    public static RequestManager with(View view) {
        return com.bumptech.glide.Glide.with(view);
    }
}
