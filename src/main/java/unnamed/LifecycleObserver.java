package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Observes the lifecycle of the page it is added to: each event calls the observer's public
 * methods marked {@link OnLifecycleEvent} (or {@link androidx.lifecycle.OnLifecycleEvent}) with that event or ON_ANY. Such a method
 * takes no parameters, the owner, or the owner and the event.
 */
public interface LifecycleObserver extends LifecycleEventObserver {

    @Override
    default void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        for (Method method : getClass().getMethods()) {
            Lifecycle.Event wanted;
            OnLifecycleEvent mark = method.getAnnotation(OnLifecycleEvent.class);
            if (mark != null) {
                wanted = mark.value();
            } else {
                androidx.lifecycle.OnLifecycleEvent shortMark = method.getAnnotation(androidx.lifecycle.OnLifecycleEvent.class);
                if (shortMark == null) {
                    continue;
                }
                wanted = shortMark.value();
            }
            if (wanted != event && wanted != Lifecycle.Event.ON_ANY) {
                continue;
            }
            try {
                switch (method.getParameterTypes().length) {
                    case 0:
                        method.invoke(this);
                        break;
                    case 1:
                        method.invoke(this, source);
                        break;
                    default:
                        method.invoke(this, source, event);
                        break;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
