package unnamed;

/**
 * A camera quirk (CameraX's Quirk): with it in the {@link ProviderChain}, {@link PointMapper}
 * mirrors x for rotation 1.
 */
public interface EdgeProvider extends ProviderItem {
}
