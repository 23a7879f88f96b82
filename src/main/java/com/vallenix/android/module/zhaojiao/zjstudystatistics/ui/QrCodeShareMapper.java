/*
 * Turns a QR-code response into share content. It takes the code URL from the response and passes
 * it, with the helper's share bean and the activity's nickname and avatar, to
 * StudyCheckShareView.createShareObservable. It then maps each emitted string into a ShareInfo
 * through ShareInfoMapper, and SignShareHelper uses it as the flatMap step after its QR request.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.StudyCheckShareView;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;

import io.reactivex.functions.Function;
import unnamed.Observable;

public class QrCodeShareMapper implements Function<BaseRsp<QrCodeBean>, Observable<ShareInfo>> {
    public final SignShareHelper helper;

    public QrCodeShareMapper(SignShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public Observable<ShareInfo> apply(BaseRsp<QrCodeBean> rsp) throws Exception {
        return StudyCheckShareView.createShareObservable(helper.activity, helper.shareBean, rsp.getData().codeUrl,
            StudyCheckActivity.getNickname(helper.activity), StudyCheckActivity.getAvatarUrl(helper.activity)).map(
            new ShareInfoMapper());
    }
}
