package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * A page whose lifecycle bounds the requests and listeners started for it; an androidx
 * {@link LifecycleOwner}.
 */
public interface RequestTag extends LifecycleOwner {
}
