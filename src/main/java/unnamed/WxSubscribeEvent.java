package unnamed;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

/** Posted on the event bus when WeChat answers a subscribe-message request. */
public class WxSubscribeEvent {

    /** WeChat's answer. */
    public SubscribeMessage.Resp resp;
}
