package com.vallenix.android.sundries.miniapp;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

/**
 * WeChat's subscribe-message answer as the WeChat entry screen sends it on; the launcher reads it
 * as {@link com.vallenix.android.uni.wechat.WechatSubscribeMsgResp}.
 */
public class WechatSubscribeMsgResp extends com.vallenix.android.uni.wechat.WechatSubscribeMsgResp {

    public WechatSubscribeMsgResp(SubscribeMessage.Resp resp) {
        super(resp);
    }
}
