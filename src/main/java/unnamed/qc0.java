package unnamed;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Glide's CircleCrop under its short name: crops the loaded bitmap to a circle (round avatars). */
public class qc0 extends CircleCrop {
}
