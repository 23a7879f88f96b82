/*
 * Builds a bottom-anchored, full-width panel whose entries follow the channels array, each
 * inflated from one layout and labelled from ShareHelper.appNames. A tap asks
 * shareContextProvider, if set, for that channel's context, gets the channel's item from
 * createShareItem and shares with getShareParams and the one shareCallback the panel holds.
 * Subclasses can change the item or the extras by overriding those two methods. show(boolean) goes
 * through the DialogManager when one is given.
 */
package com.vallenix.android.module.share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.utils.ShareHelper;

import unnamed.Callback;
import unnamed.ShareItem;

/**
 * The bottom share panel: one entry per channel (see {@link ShareHelper}) and a cancel button.
 * Tapping an entry asks shareContextProvider for the channel's context and shares through the
 * channel's item; a successful share closes the panel.
 */
public class ShareDialog extends Dialog {

    public final Activity activity;
    public final DialogManager dialogManager;
    public final String title;
    public final Callback<Integer, ShareItem.ShareContext> shareContextProvider;
    public final int[] channels;
    public ShareItem.ShareCallback shareCallback;

    public ViewGroup appContainerView;
    public TextView cancelButton;
    public View progressView;

    public ShareDialog(Activity activity, DialogManager dialogManager,
                       Callback<Integer, ShareItem.ShareContext> shareContextProvider) {
        // By default the five channels numbered 0 to 4 are offered, in that order.
        this(activity, dialogManager, shareContextProvider, new int[]{0, 1, 2, 3, 4});
    }

    public ShareDialog(Activity activity, DialogManager dialogManager,
                       Callback<Integer, ShareItem.ShareContext> shareContextProvider, int[] channels) {
        this(activity, dialogManager, null, null, shareContextProvider, channels);
    }

    /** title, when not null, is shown above the entries; shareCallback, when null, is the default one. */
    public ShareDialog(Activity activity, DialogManager dialogManager, String title,
                       ShareItem.ShareCallback shareCallback,
                       Callback<Integer, ShareItem.ShareContext> shareContextProvider, int[] channels) {
        super(activity);
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.title = title;
        this.shareContextProvider = shareContextProvider;
        this.channels = channels;
        // Replacing null here lets the tap handler call shareCallback without a check.
        this.shareCallback = shareCallback != null ? shareCallback : new DefaultShareCallback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window features requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog);
        Window window = getWindow();
        if (window != null) {
            // Anchors the panel to the bottom and stretches it to the screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView titleView = findViewById(R.id.share_title);
        // Without a title the view keeps the visibility the layout gives it.
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        appContainerView = findViewById(R.id.share_app_container);
        cancelButton = findViewById(R.id.share_cancel);
        progressView = findViewById(R.id.share_progress_view);
        cancelButton.setOnClickListener(v -> dismiss());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int channel : channels) {
            // Inflating with the container as parent but not attached gives the entry the
            // container's layout params; it is then added before binding.
            View appView = inflater.inflate(R.layout.share_app_item, appContainerView, false);
            appContainerView.addView(appView);
            bindAppView(appView, channel);
        }
    }

    /** Names the entry and shares to channel when its icon is tapped. */
    public void bindAppView(View appView, final int channel) {
        ImageView icon = appView.findViewById(R.id.share_app_icon);
        TextView name = appView.findViewById(R.id.share_app_name);
        name.setText(ShareHelper.appNames.get(channel));
        icon.setOnClickListener(v -> {
            playPressAnimation(icon);
            // Without a provider the item gets a null context.
            ShareItem.ShareContext context = shareContextProvider != null ? shareContextProvider.apply(channel) : null;
            createShareItem(channel, context).share(getShareParams(channel), channel, shareCallback);
        });
    }

    public ShareItem createShareItem(int channel, ShareItem.ShareContext context) {
        return ShareHelper.getShareItem(channel, context);
    }

    /** Extras sent with a share to channel; none by default. */
    public Bundle getShareParams(int channel) {
        return null;
    }

    /**
     * Shrinks the view to 90% over 80 ms, then grows it back over another 80 ms.
     */
    public void playPressAnimation(View view) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80).start())
                .start();
    }

    /** Shows the panel through the dialog manager; canceledOnTouchOutside lets a tap outside close it. */
    public void show(boolean canceledOnTouchOutside) {
        // Set even when the activity is finishing and nothing shows.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A finishing activity gets no panel.
        if (activity.isFinishing()) {
            return;
        }
        // With a DialogManager the manager shows the panel; otherwise Dialog.show() does.
        if (dialogManager != null) {
            dialogManager.showDialog(this);
        } else {
            show();
        }
    }

    /** Closes the panel after a share; tells when the app or the share is missing. */
    public class DefaultShareCallback implements ShareItem.ShareCallback {
        @Override
        public void onSuccess(ShareInfo shareInfo) {
            // Only a successful share closes the panel; failures leave it open so another channel
            // can be tried.
            dismiss();
        }

        @Override
        public void onFailure(Throwable throwable) {
            Toast.makeText(getContext(), R.string.share_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(ShareInfo shareInfo, Throwable throwable) {
            // An error is reported the same way as a failure, with the share info dropped.
            onFailure(throwable);
        }

        @Override
        public void onUninstalled() {
            // Reports a missing app without closing the panel.
            Toast.makeText(getContext(), R.string.share_app_uninstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
