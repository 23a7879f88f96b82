package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle observer that is told when its page ({@link RequestTag}) is destroyed. */
public abstract class DefaultLifecycleCallbacks implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY && source instanceof RequestTag) {
            onDestroy((RequestTag) source);
        }
    }

    public void onDestroy(@NonNull RequestTag owner) {
    }
}
