package unnamed;

/**
 * Glide's circle crop transformation.
 */
public class CircleCrop extends com.bumptech.glide.load.resource.bitmap.CircleCrop {
}
