package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's entry point under the name its callers use.
 */
public class ImageRequester {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
