package unnamed;

/**
 * The WeChat authorization answer as the WeChat entry screen posts it; one thing with
 * {@link WechatAuthEvent}, so observers of either name receive it.
 */
public class WxAuthEvent extends WechatAuthEvent {
}
