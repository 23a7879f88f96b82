/*
 * Builds the share image for one share option when its Observable is subscribed. It logs the
 * chosen share type, fills a CardShareBean from the dialog's pass data, QR code URL and type,
 * renders the image through CardShareView, and emits it as a single ShareInfo.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardShareBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookBrief;
import com.vallenix.android.module.zhaojiao.kpxx.widget.CardShareView;

import unnamed.ActionLogger;
import unnamed.EventTracker;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CardPractiseActivity$ShareDialog$ShareInfoSource implements ObservableOnSubscribe<ShareInfo> {
    public final CardPractiseActivity$ShareDialog dialog;
    public final int index;

    public CardPractiseActivity$ShareDialog$ShareInfoSource(CardPractiseActivity$ShareDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void subscribe(ObservableEmitter<ShareInfo> emitter) throws Exception {
        // index must be a valid position in ShareHelper.shareTypeNames. Any exception thrown in
        // this method, including one from a null passBean, reaches the subscriber as onError
        // through Observable.create.
        EventTracker.logEventWithId(60010322L, "分享方式", ShareHelper.shareTypeNames.get(index));
        CardShareBean shareBean = new CardShareBean();
        ReciteBookBrief reciteBook = dialog.passBean.reciteBook;
        // Without a reciteBook, the title, counts and cover stay at CardShareBean's defaults, but
        // the QR code URL and type are still set.
        if (reciteBook != null) {
            shareBean.title = reciteBook.title;
            shareBean.courseNums = reciteBook.pageCount;
            shareBean.persons = reciteBook.reciteCount;
            shareBean.coverUrl = reciteBook.banner;
        }
        shareBean.qrCodeUrl = dialog.qrCodeUrl;
        shareBean.type = dialog.type;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(CardShareView.buildShareImage(dialog.activity, shareBean));
        emitter.onNext(shareInfo);
        ActionLogger.log(1009);
    }
}
