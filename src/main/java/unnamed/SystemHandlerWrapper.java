package unnamed;

import android.os.Handler;

/**
 * A {@link HandlerWrapper} over a platform {@link Handler}, as {@link AndroidClock} makes it.
 */
public final class SystemHandlerWrapper implements HandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
