/*
 * Glide's GifDrawable with no behaviour of its own. The one constructor hands every argument
 * straight to the parent, so decoding, frame transformation and sizing to the target frame width
 * and height all work exactly as in GifDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An animated picture as Glide draws it (its {@link GifDrawable}).
 */
public class AnimatedImageDrawable extends GifDrawable {

    public AnimatedImageDrawable(Context context, GifDecoder gifDecoder, Transformation<Bitmap> frameTransformation,
                                 int targetFrameWidth, int targetFrameHeight, Bitmap firstFrame) {
        super(context, gifDecoder, frameTransformation, targetFrameWidth, targetFrameHeight, firstFrame);
    }
}
