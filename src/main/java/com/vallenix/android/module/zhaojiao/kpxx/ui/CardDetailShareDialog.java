/*
 * Share dialog for the card detail screen: it keeps the activity, QR code URL and share type, and
 * builds share content lazily for each chosen channel through a CardShareEmitter.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.app.Activity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.zhaojiao.kpxx.widget.CardShareDialog;

import unnamed.Callback;
import io.reactivex.Observable;

public class CardDetailShareDialog extends CardShareDialog {

    public final CardDetailActivity activity;
    public final String qrCodeUrl;
    public final int shareType;

    public CardDetailShareDialog(CardDetailActivity activity, Activity context, DialogManager dialogManager, Callback callback, int[] channels, int style, String qrCodeUrl, int shareType) {
        super(context, dialogManager, callback, channels, style);
        this.activity = activity;
        this.qrCodeUrl = qrCodeUrl;
        this.shareType = shareType;
    }

    @Override
    public Observable<ShareInfo> getShareInfo(int channel) {
        // Nothing is built until subscription; each subscriber runs a fresh emitter for that
        // channel.
        return Observable.create(new CardShareEmitter(this, channel));
    }
}
