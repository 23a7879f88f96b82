/*
 * Wraps a GifDrawable as a Glide resource: its size is the drawable's own byte size, initializing
 * readies the first frame, and recycling stops and then frees the animation.
 */
package unnamed;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class AnimatedDrawableResource extends DrawableResource<GifDrawable> implements Initializable {
    public AnimatedDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        // Readies the first-frame bitmap for drawing before the resource is first shown.
        drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.recycle();
    }
}
