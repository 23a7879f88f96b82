package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.theme.ThemePlugin;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ThemeManager2;
import io.reactivex.Observable;
import unnamed.Callback;
import unnamed.ShareItem;
import io.reactivex.schedulers.Schedulers;
import unnamed.ShareInfoContext;

/**
 * Share dialog whose channel buttons use this module's own icon set. Unless dialogStyle is 1, it
 * also recolors the dialog for the current day or night theme. bindAppView fills each channel cell
 * with its icon and name and wires its click to a subclass's getShareInfo. That Observable runs on
 * an io thread, and the share call runs on the main thread. progressView stays visible from
 * subscription until a result or an error arrives.
 */
public abstract class CardShareDialog extends ShareDialog {
    public int dialogStyle;
    /**
     * Maps channel ids 0 to 4 to day-theme icons. A channel not in the map makes get return null,
     * and unboxing that into resInt throws NullPointerException.
     */
    public static final Map<Integer, Integer> dayIcons = new HashMap<Integer, Integer>(){
        {
            put(2, R.drawable.zjkpxx_icon_share_qq);
            put(0, R.drawable.zjkpxx_icon_share_wxcircle);
            put(1, R.drawable.zjkpxx_icon_share_wx);
            put(3, R.drawable.zjkpxx_icon_share_qqcircle);
            put(4, R.drawable.zjkpxx_icon_share_weibo);
        }
    };
    public static final Map<Integer, Integer> nightIcons = new HashMap<Integer, Integer>(){
        {
            put(2, R.drawable.zjkpxx_icon_share_qq_night);
            put(0, R.drawable.zjkpxx_icon_share_wxcircle_night);
            put(1, R.drawable.zjkpxx_icon_share_wx_night);
            put(3, R.drawable.zjkpxx_icon_share_qqcircle_night);
            put(4, R.drawable.zjkpxx_icon_share_weibo_night);
        }
    };

    /**
     * dialogStyle 1 forces the day icons and leaves the base dialog's colors untouched.
     */
    public CardShareDialog(Activity activity, DialogManager dialogManager,
                           Callback<Integer, ShareItem.ShareContext> shareContextProvider,
                           int[] channels, int dialogStyle) {
        super(activity, dialogManager, shareContextProvider, channels);
        this.dialogStyle = dialogStyle;
    }

    /**
     * dialogStyle keeps its default of 0 here, so the icons and colors follow the current theme.
     */
    public CardShareDialog(Activity activity, DialogManager dialogManager,
                           Callback<Integer, ShareItem.ShareContext> shareContextProvider,
                           int[] channels) {
        super(activity, dialogManager, shareContextProvider, channels);
    }

    /**
     * Subclasses build the share payload for a channel; it is subscribed to on Schedulers.io(), so
     * blocking work is allowed.
     */
    public abstract Observable<ShareInfo> getShareInfo(int channel);

    @Override
    public void bindAppView(final View appView, final int channel) {
        // channelName is null if ShareHelper.appNames has no entry for the channel.
        String channelName = ShareHelper.appNames.get(channel);
        int resInt;
        if (dialogStyle == 1) {
            resInt = dayIcons.get(channel);
        } else {
            // Only this branch recolors cancelButton and appContainerView, so each bind re-applies
            // the colors of the theme that is current at that moment.
            if (ThemeManager2.getCurrentTheme() == ThemePlugin.THEME.DAY) {
                resInt = dayIcons.get(channel);
                cancelButton.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_333333));
                cancelButton.setBackgroundColor(getContext().getResources().getColor(R.color.zjkpxx_white));
                appContainerView.setBackgroundColor(getContext().getResources().getColor(R.color.zjkpxx_F6F6F6));
            } else {
                resInt = nightIcons.get(channel);
                cancelButton.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_8f8f8f));
                cancelButton.setBackgroundColor(getContext().getResources().getColor(R.color.zjkpxx_2a3239));
                appContainerView.setBackgroundColor(getContext().getResources().getColor(R.color.zjkpxx_1f272f));

            }
        }
        final ImageView icon = (ImageView)appView.findViewById(com.vallenix.android.module.share.R.id.share_app_icon);
        // Clearing the padding and background lets the drawable fill the icon view in place of the
        // base dialog's framed style.
        icon.setPadding(0, 0, 0, 0);
        icon.setBackground(null);
        icon.setImageResource(resInt);
        TextView name = (TextView)appView.findViewById(com.vallenix.android.module.share.R.id.share_app_name);
        name.setText(channelName);

        icon.setOnClickListener(v -> {
            // doOnSubscribe sits below subscribeOn, so it runs on the clicking (main) thread and
            // shows the progress view at once.
            getShareInfo(channel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        progressView.setVisibility(View.VISIBLE);
                        progressView.bringToFront();
                    })
                    .subscribe(shareInfo -> {
                        progressView.setVisibility(View.GONE);
                        // With a shareContextProvider, the context comes from it and the fetched
                        // shareInfo is not used. Without one, shareInfo is wrapped in a
                        // ShareInfoContext for this dialog.
                        if (CardShareDialog.this.shareContextProvider != null) {
                            createShareItem((int) channel, CardShareDialog.this.shareContextProvider.apply((int) channel)).share(getShareParams(channel), channel, shareCallback);
                          } else {
                            createShareItem((int) channel, new ShareInfoContext(CardShareDialog.this, shareInfo)).share(getShareParams(channel), channel, shareCallback);
                          }


                    }, error -> {
                        // On error the progress view is hidden and nothing is shared.
                        progressView.setVisibility(View.GONE);
                        error.printStackTrace();
                    });
        });
        icon.setOnTouchListener((icon1, event)-> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                playPressAnimation(icon);
            }
            // Returning false leaves the touch unconsumed, so the click listener above still fires
            // after the press animation.
            return false;
        });
    }
}
