package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide's center crop transformation.
 */
public class CenterCropTransform extends CenterCrop {
}
