/*
 * Stand-in for the WeChat open SDK's answer handler, which no Maven registry serves: WeChat never
 * answers here, so it hears nothing.
 */
package unnamed;

public final class WechatCallbacks {

    private WechatCallbacks() {
    }

    public static WechatCallbacks create() {
        return new WechatCallbacks();
    }
}
