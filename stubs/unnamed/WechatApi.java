/*
 * Stand-in for the WeChat open SDK's app registration wrapper, which no Maven registry serves: it
 * keeps the handler factory, key and app id it is given and registers nothing.
 */
package unnamed;

public final class WechatApi {

    /** Makes the handler that hears WeChat's answers. */
    public interface HandlerFactory {
        WechatCallbacks create();
    }

    private static final WechatApi INSTANCE = new WechatApi();

    private HandlerFactory handler;
    private String key;
    private String appId;

    private WechatApi() {
    }

    public static WechatApi getInstance() {
        return INSTANCE;
    }

    public void setHandler(HandlerFactory handler) {
        this.handler = handler;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void register(String appId) {
        this.appId = appId;
    }
}
