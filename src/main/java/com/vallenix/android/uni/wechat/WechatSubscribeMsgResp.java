package com.vallenix.android.uni.wechat;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import java.io.Serializable;

/**
 * WeChat's answer to a subscribe-message request, kept so it can travel in an Intent: the user's
 * open id, the template and scene asked for, what the user did ("confirm" or "cancel") and the
 * reserved text echoed back.
 */
public class WechatSubscribeMsgResp implements Serializable {
    public String openId;
    public String templateID;
    public int scene;
    public String action;
    public String reserved;

    public WechatSubscribeMsgResp(SubscribeMessage.Resp resp) {
        this.openId = resp.openId;
        this.templateID = resp.templateID;
        this.scene = resp.scene;
        this.action = resp.action;
        this.reserved = resp.reserved;
    }
}
