package unnamed;

/**
 * A camera quirk or feature that a camera has (CameraX's Quirk), kept in a {@link ProviderChain}
 * list that {@link ProviderFactory} builds.
 */
public interface ProviderItem {
    /** The item's priority among the camera's items. */
    int getPriority();
}
