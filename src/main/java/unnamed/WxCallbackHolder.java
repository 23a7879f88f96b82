package unnamed;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The handler a screen that asked WeChat for something (login, share, pay) leaves here to hear
 * WeChat's requests and answers, which WeChat delivers to the entry screen.
 */
public final class WxCallbackHolder {

    private static IWXAPIEventHandler handler;

    private WxCallbackHolder() {
    }

    public static synchronized void setHandler(IWXAPIEventHandler eventHandler) {
        handler = eventHandler;
    }

    /**
     * The handler waiting, or null. An answer (forResponse) is delivered once: the handler is
     * then let go.
     */
    public static synchronized IWXAPIEventHandler getHandler(boolean forResponse) {
        IWXAPIEventHandler current = handler;
        if (forResponse) {
            handler = null;
        }
        return current;
    }
}
