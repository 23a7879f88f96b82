package com.vallenix.android.im.timchat.logic;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vallenix.android.module.zhaojiao.video.data.SigData;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CommonApiFactory;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs the user in to the IM service that carries the lessons' chat groups: the IM user id and
 * signature come from the server ({@link SigData}).
 */
public class IMLogic {

    private static final IMLogic INSTANCE = new IMLogic();

    public static IMLogic getInstance() {
        return INSTANCE;
    }

    /**
     * Signs in and tells the callback. Already signed in, it only tells the callback, unless force
     * asks to sign in again. A failed request for the signature is reported as error -1.
     */
    public void login(boolean force, TIMCallBack callBack) {
        if (!force && V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            callBack.onSuccess();
            return;
        }
        CommonApiFactory.createApi().getSigData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseRsp<SigData> rsp) -> {
                    SigData sig = rsp.getData();
                    if (sig == null || sig.identifier == null || sig.userSig == null) {
                        callBack.onError(-1, "no IM signature");
                        return;
                    }
                    V2TIMManager.getInstance().login(sig.identifier, sig.userSig, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            callBack.onSuccess();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            callBack.onError(code, desc);
                        }
                    });
                }, e -> callBack.onError(-1, e.getMessage()));
    }
}
