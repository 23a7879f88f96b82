package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Bus event with the answer of a WeChat authorization (SendAuth) that the app asked for.
 */
public class WechatAuthEvent {
    public SendAuth.Resp resp;
}
