/*
 * Maps share channel numbers to display names and to the package each channel targets, and builds
 * share items that send a ShareInfo with an ACTION_SEND intent. A caller pairs a context from
 * share or buildShareContext with an item from getShareItem. When the share runs, onShare either
 * aims the intent at one package or, if the channel has none, opens the system chooser. It reports
 * the outcome to the ShareCallback it was given.
 */
package com.vallenix.android.module.share.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vallenix.android.module.share.ShareInfo;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.ShareItem;
import unnamed.UriConverter;

/**
 * The share channels and their items. Channels: 0 WeChat moments, 1 WeChat, 2 QQ, 3 QQ zone,
 * 4 Weibo, 5 any other app (the system chooser).
 */
public final class ShareHelper {

    /**
     * Read-only; channelNames, CHANNEL_NAMES and shareTypeNames below are this same map object,
     * not copies.
     */
    public static final Map<Integer, String> appNames;

    static {
        Map<Integer, String> names = new HashMap<>();
        names.put(0, "朋友圈");
        names.put(1, "微信");
        names.put(2, "QQ");
        names.put(3, "QQ空间");
        names.put(4, "微博");
        names.put(5, "更多");
        appNames = Collections.unmodifiableMap(names);
    }

    /** The same names under the other names the callers use. */
    public static final Map<Integer, String> channelNames = appNames;
    public static final Map<Integer, String> CHANNEL_NAMES = appNames;
    public static final Map<Integer, String> shareTypeNames = appNames;

    /**
     * Channel 5 has no entry, so it gets null, as does any number outside 0 to 4, and a null
     * package means the chooser. Channels 0 and 1 share one package, as do 2 and 3, so both
     * channels of a pair send to the same app.
     */
    private static final Map<Integer, String> PACKAGES = new HashMap<>();

    static {
        PACKAGES.put(0, "com.tencent.mm");
        PACKAGES.put(1, "com.tencent.mm");
        PACKAGES.put(2, "com.tencent.mobileqq");
        PACKAGES.put(3, "com.tencent.mobileqq");
        PACKAGES.put(4, "com.sina.weibo");
    }

    private ShareHelper() {
    }

    /** The item that shares to channel with what context gives. */
    public static ShareItem getShareItem(int channel, ShareItem.ShareContext context) {
        return new AppShareItem(context, PACKAGES.get(channel));
    }

    /** A context giving info; Weibo (4) shares text, so the title and link become its text. */
    public static ShareItem.ShareContext share(ShareInfo info, int channel) {
        return buildShareContext(() -> info, channel);
    }

    /**
     * A context that asks supplier when the share starts; for Weibo (4) a ShareInfo without text
     * gets its title and link as text.
     */
    public static ShareItem.ShareContext buildShareContext(ShareItem.ShareContext supplier, int channel) {
        // The supplier is asked again on each getShareInfo call. For channel 4 the returned object
        // is changed in place, so anyone else holding it sees the new text. Text is filled only
        // while empty, so later calls keep the first result. Example: title "Quiz", jump url "u"
        // and no text give the text "Quiz u".
        return () -> {
            ShareInfo shareInfo = supplier.getShareInfo();
            if (shareInfo != null && channel == 4 && TextUtils.isEmpty(shareInfo.getText())) {
                shareInfo.setText(join(shareInfo.getTitle(), shareInfo.getJumpUrl()));
            }
            return shareInfo;
        };
    }

    /**
     * Skips empty or null parts and puts one space only between two present ones: ("a","b") gives
     * "a b", ("","b") gives "b", and (null,null) gives an empty string.
     */
    static String join(String first, String second) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(first)) {
            text.append(first);
        }
        if (!TextUtils.isEmpty(second)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(second);
        }
        return text.toString();
    }

    /**
     * Sends the ShareInfo to one app (or, without a package, through the system chooser): a local
     * image as a stream, otherwise text made of the text, or the title, description and link.
     */
    public static class AppShareItem extends ShareItem {
        public final String packageName;

        public AppShareItem(ShareContext context, String packageName) {
            super(context);
            this.packageName = packageName;
        }

        @Override
        public void onShare(ShareInfo shareInfo, ShareCallback callback) {
            Context context = ShareItem.context();
            // A null package skips the install check. A missing app gets only onUninstalled,
            // because this early return skips onDone.
            if (packageName != null && !isInstalled(context, packageName)) {
                if (callback != null) {
                    callback.onUninstalled();
                }
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            String image = shareInfo.getImageUrl();
            // Any image not starting with "http" counts as local, while an "https" value is
            // remote. A "file:" value is parsed as a URI and anything else as a path, e.g.
            // "/sdcard/a.png" goes through Uri.fromFile. This branch puts no EXTRA_TEXT, so the
            // text is not sent with an image.
            if (!TextUtils.isEmpty(image) && !image.startsWith("http")) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, UriConverter.toShared(context, image.startsWith("file:")
                        ? Uri.parse(image) : Uri.fromFile(new File(image))));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
                String text = shareInfo.getText();
                if (TextUtils.isEmpty(text)) {
                    // Title, description and jump url, skipping empty parts; e.g. title "T", no
                    // description and url "u" give "T u".
                    text = join(join(shareInfo.getTitle(), shareInfo.getDescription()), shareInfo.getJumpUrl());
                }
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
            }
            // Added last, so any keys in params replace the text, subject or stream put above.
            if (params != null) {
                intent.putExtras(params);
            }
            if (packageName != null) {
                intent.setPackage(packageName);
            } else {
                intent = Intent.createChooser(intent, null);
            }
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                // onSuccess means only that the target activity started, not that the share
                // finished. onDone follows both this and the ActivityNotFoundException path.
                context.startActivity(intent);
                if (callback != null) {
                    callback.onSuccess(shareInfo);
                }
            } catch (ActivityNotFoundException e) {
                if (callback != null) {
                    callback.onError(shareInfo, e);
                }
            }
            if (callback != null) {
                callback.onDone(shareInfo);
            }
        }

        static boolean isInstalled(Context context, String packageName) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
