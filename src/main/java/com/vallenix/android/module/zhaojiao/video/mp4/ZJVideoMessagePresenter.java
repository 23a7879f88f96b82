/*
 * A message presenter that sends chat text to an IM group as a custom message. sendMessage builds
 * a MessageInfo from the current user, the given content, userType and type 100, serializes it
 * with Gson and sends the bytes to groupId. Nothing is sent until setGroupId supplies a non-null
 * id. On success the locally built TIMMessage is handed to the engine when the engine is an
 * ImMessageEngine.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.module.zhaojiao.video.data.MessageInfo;
import com.vallenix.android.truman.engine.BaseEngine;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import unnamed.ImMessageEngine;
import unnamed.UserManager;

public class ZJVideoMessagePresenter extends MessagePresenter {
    public Gson gson = new Gson();
    public String groupId;
    /**
     * The user is read once, when the presenter is constructed, so a later change of user is not
     * reflected in the messages it sends.
     */
    public User currentUser = UserManager.getInstance().getCurrentUser();
    /**
     * This value is copied into each message and stays 0 unless it is set from outside.
     */
    public int userType;
    private final FbActivity hostActivity;

    public ZJVideoMessagePresenter(FbActivity activity, BaseEngine baseEngine) {
        super(activity, baseEngine);
        this.hostActivity = activity;
    }

    public void sendMessage(String content) {
        if (groupId != null) {
            MessageInfo info = new MessageInfo();
            info.nickName = currentUser.getNickname();
            info.userId = currentUser.getId();
            info.content = content;
            info.userType = userType;
            info.type = 100;
            String jsonContent = gson.toJson(info, MessageInfo.class);
            TIMCustomElem customElem = new TIMCustomElem();
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            customElem.setData(jsonContent.getBytes());
            final TIMMessage message = new TIMMessage();
            message.addElement(customElem);
            // Sent with priority argument 2. The local copy is added on success; failure shows a notice.
            V2TIMManager.getInstance().sendGroupCustomMessage(jsonContent.getBytes(), groupId, 2, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    if (engine instanceof ImMessageEngine) {
                        ((ImMessageEngine) engine).addLocalMessage(message);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // The callback can arrive after the page has started closing, so the short
                    // failure toast is shown only while the activity is not finishing.
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        Toast.makeText(hostActivity, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
