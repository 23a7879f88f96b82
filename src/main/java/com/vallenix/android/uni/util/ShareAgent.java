/*
 * Base for objects that fetch one share record from the server and pass it to the system share
 * sheet, to WeChat, or to a subclass callback. Subclasses supply the request and the share URL;
 * loadShareInfo runs the request once and keeps the result in shareInfo, which every later path
 * reuses. Each share method starts a ShareTask that shows a loading dialog and loads the record
 * and the image it needs on a background thread. The task then dismisses the dialog and calls the
 * method's own deliverShareInfo, or shows a failure toast when nothing loaded. URLs of files
 * shared through the share sheet are kept in sharedUrls, so clearSharedImages can later drop them
 * from the image caches.
 */
package com.vallenix.android.uni.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import java.util.HashSet;
import java.util.Set;

import unnamed.ApiError;
import unnamed.BitmapRepository;
import unnamed.DensityUtils;
import unnamed.DiskCache;
import unnamed.ImageCache;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.ReportRequest;
import unnamed.WechatShareHelper;
import unnamed.util.StringUtils;

/**
 * 分享助手.
 *
 * 提供分享功能。
 */
public abstract class ShareAgent {
    public enum ShareChannel {
        WECHAT_SESSION, WECHAT_TIMELINE, OTHER
    }

    public static class LoadingShareDialog extends ProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return "";
        }
    }

    /**
     * URLs of images handed to the system share sheet; the shown code only ever adds entries, so
     * clearSharedImages sees every file shared this way by this agent.
     */
    Set<String> sharedUrls = new HashSet<String>();
    public ShareInfo shareInfo;

    /**
     * 分享ShareInfo对象, 有可能为空.
     */
    public final ShareInfo getShareInfo() {
        return shareInfo;
    }

    public final void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * 加载分享信息.
     * 为方便子类在加载完分享信息没有多其他用处时，无需处理返回值。
     *
     * @param activity
     *            当前Activity,用于提交网络请求，显示对话框等
     * @return 分享里面，包括分享标题、正文和以及要分享文件等；加载失败时为null。
     */
    public ShareInfo loadShareInfo(FbActivity activity) {
        // The record is cached: once it is non-null, later calls return the same object without a
        // new request, so a caller that wants fresh data can clear it with setShareInfo(null)
        // first.
        if (shareInfo == null) {
            try {
                // Both callers shown run this off the main thread, in ShareTask.doInBackground and
                // ShareAgent$5.doInBackground.
                shareInfo = (ShareInfo)createShareApi().syncCall(activity, false);
                shareInfo.setShareUrl(buildShareUrl(shareInfo));
            } catch (Exception e) {
                Logger.log(this, "getShareInfo failed");
            }
        }

        return shareInfo;
    }

    /**
     * 创建分享API
     */
    protected abstract ReportRequest createShareApi();

    /**
     * 构建从shareInfo分享URL.
     */
    protected abstract String buildShareUrl(ShareInfo shareInfo);

    /**
     * 加载shareInfo实体后的回调。
     */
    protected void onShareInfoReady(ShareInfo shareInfo) {
    }

    /**
     * Loads the share info off the main thread, then hands it (null when loading failed) to
     * {@link #onShareInfoReady}.
     */
    public final void share(FbActivity activity) {
        // Unlike the other share methods, this shows no loading dialog and downloads no image.
        new ShareAgent$5(this, activity).execute();
    }

    /**
     * 分享到微信
     */
    public final void shareToWechatSession(FbActivity activity) {
        new ShareTask(activity) {
            @Override
            public final void deliverShareInfo(ShareInfo shareInfo) {
                // An empty title selects an image share of the file cached under the share URL,
                // which ShareTask downloaded for this case; a titled record is shared as a web
                // page link to the jump URL.
                if (TextUtils.isEmpty(shareInfo.getTitle())) {
                    WechatShareHelper.shareImageToSession(
                            Uri.fromFile(DiskCache.getInstance().getFileCache()
                                    .getFile(shareInfo.getShareUrl())),
                            shareInfo.getText());
                } else {
                    Bitmap bitmap = null;
                    if (!TextUtils.isEmpty(shareInfo.getThumbUrl())) {
                        // For titled records only the thumbnail was fetched in the background, so
                        // this reads it from the image cache; bitmap stays null when no thumbnail
                        // URL is set.
                        bitmap = ImageCache.getLoader().getBitmap(
                                shareInfo.getThumbUrl());
                    }
                    WechatShareHelper.shareWebPageToSession(shareInfo.getJumpUrl(),
                            bitmap, shareInfo.getTitle(),
                            shareInfo.getDescription());
                }
            }
        }.execute(ShareChannel.WECHAT_SESSION);
    }

    /**
     * 分享到微信朋友圈
     */
    public final void shareToWechatTimeline(final FbActivity activity) {

        new ShareTask(activity) {
            @Override
            public final void deliverShareInfo(ShareInfo shareInfo) {
                // Same choice between an image share and a web page share as the session share,
                // but sent to the timeline.
                if (TextUtils.isEmpty(shareInfo.getTitle())) {
                    WechatShareHelper.shareImageToTimeline(
                            Uri.fromFile(DiskCache.getInstance().getFileCache()
                                    .getFile(shareInfo.getShareUrl())),
                            shareInfo.getText());
                } else {
                    Bitmap bitmap = null;
                    if (!TextUtils.isEmpty(shareInfo.getThumbUrl())) {
                        bitmap = ImageCache.getLoader().getBitmap(
                                shareInfo.getThumbUrl());
                    }
                    WechatShareHelper.shareWebPageToTimeline(shareInfo.getJumpUrl(),
                            bitmap, shareInfo.getTitle(),
                            shareInfo.getDescription());
                }
            }
        }.execute(ShareChannel.WECHAT_TIMELINE);
    }

    /**
     * 分享前：
     * 首先访问服务器获取分享信息loadShareInfo(activity);
     * 成功后，访问服务器下载分享文件;
     * 分享后:
     * 如果要调用clearSharedImages(), 确保分享Activity的onActivityResult(),
     * onNewIntent()或onRestart()被调用后.
     *
     * @param activity
     *            当前Activity,用于提交网络请求，显示对话框等
     * @param subject
     *            如果分享ShareInfo中含有文件，使用这个作为subject。
     * @param chooserHint
     *            用来在选择分享工具对话框中显示的提示词。
     */
    public final void shareTextOrFile(final FbActivity activity,
            final String subject, final String chooserHint) {
        new ShareTask(activity) {
            @Override
            public final void deliverShareInfo(ShareInfo shareInfo) {
                // No share URL means there is no file, so only the text goes through the system
                // text share.
                if (shareInfo.getShareUrl() == null) {
                    shareText(activity, shareInfo.getText(),
                            subject, chooserHint);
                } else {
                    // Recorded before sharing so that clearSharedImages can later remove this file
                    // from the caches.
                    sharedUrls.add(shareInfo.getShareUrl());
                    LectureRouter.shareStream(activity, "image/*",
                            shareInfo.getText(),
                            Uri.fromFile(DiskCache.getInstance().getFileCache()
                                    .getFile(shareInfo.getShareUrl())),
                            subject, chooserHint);
                }
            }
        }.execute(ShareChannel.OTHER);
    }

    /**
     * 分享前：
     * 首先访问服务器获取分享信息loadShareInfo(activity);
     * 成功后，访问服务器下载分享文件;
     * 分享后:
     * 如果要调用clearSharedImages(), 确保分享Activity的onActivityResult(),
     * onNewIntent()或onRestart()被调用后.
     *
     * @param activity
     *            当前Activity,用于提交网络请求，显示对话框等
     * @param subject
     *            如果分享ShareInfo中含有文件，使用这个作为subject。
     * @param chooserHint
     *            用来在选择分享工具对话框中显示的提示词。
     */
    public final void shareTitledFile(final FbActivity activity,
            final String subject, final String chooserHint) {
        new ShareTask(activity) {
            @Override
            public final void deliverShareInfo(ShareInfo shareInfo) {
                if (shareInfo.getShareUrl() == null) {
                    shareText(activity, shareInfo.getText(),
                            subject, chooserHint);
                } else {
                    sharedUrls.add(shareInfo.getShareUrl());
                    // This is the only difference from shareTextOrFile: the title, not the text,
                    // goes with the image.
                    LectureRouter.shareStream(activity, "image/*",
                            shareInfo.getTitle(),
                            Uri.fromFile(DiskCache.getInstance().getFileCache()
                                    .getFile(shareInfo.getShareUrl())),
                            subject, chooserHint);
                }
            }
        }.execute(ShareChannel.OTHER);
    }

    /**
     * 显示系统分享对话框，分享文本内容
     *
     * @param context
     *            调用startActivity所需Context
     * @param text
     *            分享文本
     * @param subject
     *            可能用于分享目标中的主题的内容
     * @param chooserHint
     *            用来在选择分享工具对话框中显示的提示词。
     */
    public static void shareText(final Context context, String text,
            String subject, final String chooserHint) {
        LectureRouter.shareText(context, "text/*", text, subject,
                chooserHint);
    }

    /**
     * 清除本地缓存中分享过的图片.
     */
    public final void clearSharedImages() {
        for (String shareUrl : sharedUrls) {
            // Each URL is locked while its bitmap is recycled and its memory and disk entries are
            // removed, and the finally block releases the lock even if removal throws; blank URLs
            // are skipped without locking.
            BitmapRepository repository = ImageCache.getLoader();
            if (!StringUtils.isBlank(shareUrl)) {
                repository.lock(shareUrl);
                try {
                    Bitmap bitmap = repository.memoryCache.get(shareUrl);
                    // A bitmap that was already recycled elsewhere is not recycled a second time.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    repository.memoryCache.remove(shareUrl);
                    repository.diskCache.remove(shareUrl);
                } finally {
                    repository.unlock(shareUrl);
                }
            }
        }
    }

    /**
     * Shared load-then-deliver flow. onPreExecute shows the loading dialog on the main thread,
     * doInBackground loads the record and the image the chosen channel needs, and onPostExecute
     * closes the dialog before delivering or reporting failure. The ShareChannel must be passed as
     * the first execute argument.
     */
    abstract class ShareTask extends AsyncTask {
        private FbActivity activity;

        public ShareTask(FbActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // show loading dialog
            activity.dialogHelper.showDialog(LoadingShareDialog.class, null);
        }

        @Override
        protected Object doInBackground(Object[] args) {
            // The channel decides what to download. For OTHER, or for any record without a title,
            // the file at the share URL is loaded because it is shared as an image. Otherwise only
            // the thumbnail is loaded, if one is set, for a web page share.
            ShareChannel shareChannel = (ShareChannel) args[0];
            ShareInfo shareInfo = null;
            try {
                loadShareInfo(activity);
                if (getShareInfo() != null) {
                    if (shareChannel == ShareChannel.OTHER
                            || TextUtils.isEmpty(getShareInfo().getTitle())) {
                        ImageCache.getLoader().load(
                                getShareInfo().getShareUrl(), false);
                    } else {
                        if (TextUtils.isEmpty(getShareInfo().getThumbUrl())) {
                            // nothing
                        } else {
                            ImageCache.getLoader().load(
                                    getShareInfo().getThumbUrl(), false);
                        }
                    }
                    shareInfo = getShareInfo();
                }
            } catch (ApiError e) {
                // Either error thrown before the assignment above leaves the result null, which
                // onPostExecute turns into the failure toast.
                Logger.logError(this, e);
            } catch (NetworkException e) {
                Logger.logError(this, e);
            }
            return shareInfo;
        }

        @Override
        protected void onPostExecute(Object result) {
            ShareInfo shareInfo = (ShareInfo) result;
            // dismiss progress dialog
            activity.dialogHelper.dismissDialog(LoadingShareDialog.class);

            if (shareInfo == null) {
                // load failed, stop procedure
                DensityUtils.showToast(
                        R.string.tip_load_failed_server_error);
            } else {
                // deliverShareInfo runs on the main thread and only with a non-null record, so
                // implementations need no null check.
                deliverShareInfo(shareInfo);
            }
        }

        public abstract void deliverShareInfo(ShareInfo shareInfo);
    }
}
