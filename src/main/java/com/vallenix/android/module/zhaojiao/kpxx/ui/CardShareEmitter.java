/*
 * Builds the share content for one channel. It logs the channel, then copies the book's title,
 * section count, learner count and cover from the activity's bookDetail, plus the dialog's QR URL
 * and type, into a CardShareBean. The bean is rendered with CardShareView and emitted as a
 * ShareInfo.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardShareBean;
import com.vallenix.android.module.zhaojiao.kpxx.widget.CardShareView;

import unnamed.EventLogger;
import unnamed.Emitter;
import unnamed.ObservableOnSubscribe;
import unnamed.ShareStatistics;

public class CardShareEmitter implements ObservableOnSubscribe<ShareInfo> {

    private final CardDetailShareDialog dialog;
    private final int channel;

    public CardShareEmitter(CardDetailShareDialog source, int channel) {
        this.dialog = source;
        this.channel = channel;
    }

    @Override
    public void subscribe(Emitter<ShareInfo> emitter) throws Exception {
        // channel is the key into ShareHelper.channelNames for the logged name.
        EventLogger.logEventWithId(60010322L, "分享方式", ShareHelper.channelNames.get(channel));

        final CardShareBean data = new CardShareBean();
        // Reads activity state at subscription time; bookDetail and its reciteBook must be set,
        // which the activity checks before requesting the QR code that opens this dialog.
        data.title = dialog.activity.bookDetail.reciteBook.title;
        data.courseNums = dialog.activity.bookDetail.reciteBook.pageCount;
        data.persons = dialog.activity.bookDetail.reciteBook.reciteCount;
        data.coverUrl = dialog.activity.bookDetail.reciteBook.banner;
        data.qrCodeUrl = dialog.qrCodeUrl;
        data.type = dialog.shareType;

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(CardShareView.buildShareImage(dialog.activity, data));
        // A single item is emitted, and the share statistic is recorded after it.
        emitter.onNext(shareInfo);

        ShareStatistics.logShare(1009);
    }
}
