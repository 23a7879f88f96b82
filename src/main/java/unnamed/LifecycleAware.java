package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** androidx's LifecycleObserver under another name. */
public interface LifecycleAware extends LifecycleObserver {
}
