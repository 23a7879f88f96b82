package unnamed;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Crops an avatar to a circle (Glide's CircleCrop). */
public class RoundAvatarTransform extends CircleCrop {
}
