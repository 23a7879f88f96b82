/*
 * Share helper for the check-in screen. It holds the activity and share bean that
 * QrCodeShareMapper reads. When the base helper asks for share content, it requests a QR code and
 * flatMaps the response into a ShareInfo that carries the rendered image URL.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import android.app.Activity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignShareBean;

import unnamed.BaseShareHelper;
import unnamed.Callback;
import unnamed.Observable;
import unnamed.QrCodeApi;

public class SignShareHelper extends BaseShareHelper {
    public final StudyCheckActivity activity;
    public final SignShareBean shareBean;

    public SignShareHelper(StudyCheckActivity activity, Activity fragmentActivity, DialogManager dialogManager,
                           Callback callback, int[] channels, SignShareBean signShareBean) {
        super(fragmentActivity, dialogManager, callback, channels);
        this.activity = activity;
        this.shareBean = signShareBean;
    }

    @Override
    public Observable<ShareInfo> loadShareInfo(int channel) {
        // The channel argument is not used, so every channel gets the same QR-based image.
        return QrCodeApi.getInstance().getQrCode(5, 0L).flatMap(new QrCodeShareMapper(this));
    }
}
