package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks and features a camera has (CameraX's Quirks), as {@link ProviderFactory} finds them.
 */
public class ProviderChain {

    private final List<ProviderItem> items;

    public ProviderChain(@NonNull List<ProviderItem> items) {
        this.items = new ArrayList<>(items);
    }

    /** Returns the first item of the given type, or null when the camera has none. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ProviderItem> T get(@NonNull Class<T> type) {
        for (ProviderItem item : items) {
            if (type.isInstance(item)) {
                return (T) item;
            }
        }
        return null;
    }

    /** Whether the camera has an item of the given type. */
    public boolean contains(@NonNull Class<? extends ProviderItem> type) {
        return get(type) != null;
    }
}
