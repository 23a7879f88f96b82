/*
 * Lets an androidx lifecycle observer take its source as a RequestTag. The default bridge passes a
 * RequestTag owner through unchanged and wraps any other owner around its getLifecycle.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** androidx's LifecycleEventObserver, told the owner as a {@link RequestTag}. */
public interface StateObserver extends LifecycleEventObserver {

    void onStateChanged(@NonNull RequestTag source, @NonNull Lifecycle.Event event);

    @Override
    default void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        onStateChanged(source instanceof RequestTag ? (RequestTag) source : source::getLifecycle, event);
    }
}
