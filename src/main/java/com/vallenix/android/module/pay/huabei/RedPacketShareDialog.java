package com.vallenix.android.module.pay.huabei;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;

import unnamed.BaseDialog;
import unnamed.Environment;
import unnamed.ShareItem;

/**
 * Offered after a payment that brings a red packet: the user shares it to WeChat Moments or a
 * WeChat friend, or closes the offer. Either way the callback is told.
 */
public class RedPacketShareDialog extends BaseDialog {
    /** The share channels of the two buttons, as ShareHelper numbers them. */
    public static final int CHANNEL_MOMENTS = 0;
    public static final int CHANNEL_WECHAT = 1;

    /** Hears what the user did with the red packet of the order. */
    public interface Callback {
        void onShare(String orderId, int type);

        void onCancel();
    }

    public final FbActivity activity;
    public final Callback shareCallback;
    public final String orderId;
    public final RedPacketInfo redPacketInfo;

    public RedPacketShareDialog(FbActivity activity, DialogManager dialogManager, Callback callback,
                                String orderId, RedPacketInfo redPacketInfo) {
        super(activity, dialogManager, null);
        this.activity = activity;
        this.shareCallback = callback;
        this.orderId = orderId;
        this.redPacketInfo = redPacketInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_red_packet_share_dialog);
        setCancelable(false);
        findViewById(R.id.red_packet_share_moments).setOnClickListener(v -> onShareClicked(CHANNEL_MOMENTS));
        findViewById(R.id.red_packet_share_wechat).setOnClickListener(v -> onShareClicked(CHANNEL_WECHAT));
        View close = findViewById(R.id.red_packet_close);
        close.setOnClickListener(v -> {
            dismiss();
            if (shareCallback != null) shareCallback.onCancel();
        });
    }

    private void onShareClicked(int type) {
        dismiss();
        if (shareCallback != null) shareCallback.onShare(orderId, type);
    }

    /**
     * Shares the order's red packet page to the channel type; callback's onDismiss runs when the
     * share ends, whatever its outcome.
     */
    public static void share(FbActivity activity, String orderId, int type, BaseDialog.DialogCallback callback) {
        ShareInfo info = new ShareInfo();
        info.setTitle("送你一个红包");
        info.setDescription("购课红包，领取后购课可用");
        info.setJumpUrl(Environment.getBaseUrl() + "/depot/red-packet/index.html?orderId=" + orderId);
        ShareItem item = ShareHelper.getShareItem(type, ShareHelper.share(info, type));
        item.share(null, type, new ShareItem.ShareCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                callback.onDismiss();
            }

            @Override
            public void onUninstalled() {
                callback.onDismiss();
            }

            @Override
            public void onDone(ShareInfo shareInfo) {
                callback.onDismiss();
            }
        });
    }
}
