package unnamed;

/**
 * The SVGA player's click-area listener under its shrunk name. RenderCache only keeps these by
 * key, so no member of it is called.
 */
public interface eqc {
}
