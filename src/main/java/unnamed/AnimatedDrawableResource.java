package unnamed;

public class AnimatedDrawableResource extends BaseDrawableTarget<AnimatedFrameDrawable> implements Recyclable {
    public AnimatedDrawableResource(AnimatedFrameDrawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        // Gets the first frame ready before the drawable is shown.
        drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public Class<AnimatedFrameDrawable> getResourceClass() {
        return AnimatedFrameDrawable.class;
    }

    @Override
    public void recycle() {
        // Stops the animation before its frames are released.
        drawable.stop();
        drawable.recycle();
    }
}
