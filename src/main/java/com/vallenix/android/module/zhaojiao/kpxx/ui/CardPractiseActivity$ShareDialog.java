/*
 * Adapts CardShareDialog to the practice screen. It holds the pass data, QR code URL and type that
 * the share image needs, and supplies share info lazily through ShareInfoSource.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.app.Activity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardPassBean;
import com.vallenix.android.module.zhaojiao.kpxx.widget.CardShareDialog;

import unnamed.Callback;
import unnamed.ShareItem;
import io.reactivex.Observable;

public class CardPractiseActivity$ShareDialog extends CardShareDialog {
    public final CardPractiseActivity activity;
    public final CardPassBean passBean;
    public final String qrCodeUrl;
    public final int type;

    /**
     * activity is kept for rendering the share image, while activity1, dialogManager,
     * shareConstructor and platforms go only to the base dialog.
     */
    public CardPractiseActivity$ShareDialog(CardPractiseActivity activity, Activity activity1, DialogManager dialogManager, Callback<Integer, ShareItem.ShareContext> shareConstructor, int[] platforms, CardPassBean passBean, String qrCodeUrl, int type) {
        super(activity1, dialogManager, shareConstructor, platforms);
        this.activity = activity;
        this.passBean = passBean;
        this.qrCodeUrl = qrCodeUrl;
        this.type = type;
    }

    @Override
    public Observable<ShareInfo> getShareInfo(int shareType) {
        // Nothing is built until the Observable is subscribed, and each subscription renders the
        // image again. shareType becomes the source's index.
        return Observable.create(new CardPractiseActivity$ShareDialog$ShareInfoSource(this, shareType));
    }
}
