package unnamed;

/**
 * A camera quirk (CameraX's Quirk) whose presence in a {@link ProviderChain} makes a
 * {@link ConditionalGate} supported.
 */
public interface FeatureFlagKey extends ProviderItem {
}
