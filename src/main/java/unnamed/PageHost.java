package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * A page that binders and presenters work for: they observe its data for as long as it lives.
 * Every {@link ActivityHost} is one.
 */
public interface PageHost extends LifecycleOwner {
}
