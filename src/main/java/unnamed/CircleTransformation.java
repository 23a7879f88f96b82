package unnamed;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Glide's circle crop under the name the ranking list uses (see {@link CircleCrop}). */
public class CircleTransformation extends CircleCrop {
}
