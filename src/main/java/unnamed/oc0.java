package unnamed;

/** Glide's centre crop under its shrunk name. */
public class oc0 extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
}
