/*
 * Handles the reply to an assistant-entrance request made around login. When the reply says the
 * entrance is shown, it tries to open the entrance link as a fresh task. Otherwise it falls back
 * to the normal post-login step for the held activity.
 */
package com.vallenix.android.module.accountcommon.login;

import android.content.Intent;

import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import unnamed.Router;
import unnamed.AppEventCenter;

public class LoginUtils$1 extends ApiObserverNew<BaseRsp<AssistantEntranceInfo>> {

    public FbActivity activity;

    @Override
    public void onSuccess(BaseRsp<AssistantEntranceInfo> rsp) {
        // The || short-circuits, so openUrl runs only when isShow is true; the fallback also runs
        // when openUrl returns false.
        if (!rsp.getData().isShow() || !Router.getInstance().openUrl(activity, rsp.getData().getLink(), 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
            AppEventCenter.getInstance().onActivityCreated(activity);
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        AppEventCenter.getInstance().onActivityCreated(activity);
    }
}
