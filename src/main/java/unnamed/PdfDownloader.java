/*
 * Starts archive downloads into a destination directory and tracks running ones by task id, so a
 * repeated request for the same task is dropped while the first one runs. Each request passes
 * three checks in order. If the destination already exists, it reports success at once. If its id
 * is already in downloadingIds, it stops. Otherwise it starts a DownloadTask on the shared queue
 * and client and records the id. On completion the id is removed. A success also copies the
 * unpacked output. Results go to the caller's callback if one was given; otherwise the user sees
 * toasts, and a success also sends a local broadcast.
 */
package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.downloader.FileMeta;
import com.vallenix.android.log.logback.ExternalMarker;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PdfDownloader {

    public TaskQueue taskQueue = new TaskQueue();
    public Set<Long> downloadingIds = new HashSet<Long>();
    /**
     * Built from the shared client, but it follows redirects, uses no HTTP cache and allows five
     * minutes each for connect, read and write.
     */
    public OkHttpClient httpClient = HttpClientFactory.getInstance().getClient().newBuilder()
            .followRedirects(true)
            .cache(null)
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .build();

    public void download(String archiveUrl, String destDir, FileMeta meta) {
        downloadWithCallback(archiveUrl, destDir, meta, null);
    }

    public void downloadWithCallback(final String archiveUrl,
                                     final String destDir,
                                     final FileMeta meta,
                                     final DownloadCallback callback) {
        final String pdfName = meta.name;
        // An existing destination counts as a finished download: the callback, if any, gets
        // onSuccess, and no task is started.
        if (FileUtil.exists(destDir)) {
            if (callback != null) {
                callback.onSuccess();
            } else {
                ToastUtils.showShort(pdfName + "已存在");
            }
            return;
        }

        final long taskId = DownloadKeys.taskIdOf(archiveUrl, destDir);
        // A repeat request while the same task runs is ignored; a given callback is never called
        // for it, and only the no-callback case shows a toast.
        if (downloadingIds.contains(taskId)) {
            if (callback == null) {
                ToastUtils.showShort(pdfName + "正在下载中");
            }
            return;
        }

        DownloadTask downloader = new DownloadTask(taskQueue,
                new DownloadRequest(httpClient, meta, destDir), taskId);
        downloader.start(new DownloadCallback() {
            @Override
            public void onSuccess() {
                // The id is removed before the copy and notification, so a later request can start
                // again even if those steps throw.
                downloadingIds.remove(taskId);

                String unzipDir = DownloadKeys.unzipDirOf(destDir);
                FileCopier.copy(unzipDir, FileNames.nameOf(meta));
                if (callback != null) {
                    callback.onSuccess();
                } else {
                    ToastUtils.showShort(pdfName + " 下载成功");

                    broadcastDownloadSuccess(pdfName);
                }
            }

            @Override
            public void onFailure(DownloadException e) {
                // The failure is passed on and logged, with the source, destination, extra
                // metadata (or an empty string) and a description of the underlying error.
                downloadingIds.remove(taskId);

                if (callback != null) {
                    callback.onFailure(e);
                } else {
                    ToastUtils.showShort(pdfName + "下载失败");
                }

                LogHolder.logger.debug(ExternalMarker.create("download", new String[]{
                        "source", archiveUrl, "dest", destDir,
                        "metaExtra", meta.extra != null ? meta.extra : "",
                        "exception", ThrowableUtil.describe(e.getError())}), "fail");
            }
        });
        // Recording the id makes later requests for the same url and directory, and isDownloading,
        // see this task until a completion callback removes it.
        downloadingIds.add(taskId);

        if (callback == null) {
            ToastUtils.showShort(pdfName + "开始下载");
        }
    }

    public boolean isDownloading(String archiveUrl, String destDir) {
        long taskId = DownloadKeys.taskIdOf(archiveUrl, destDir);
        return downloadingIds.contains(taskId);
    }

    public final void broadcastDownloadSuccess(String pdf) {
        // The name goes out under key.paper.pdf.name through LocalBroadcastManager, so only
        // receivers registered in this app process get it.
        sendBroadcast(pdf,"pdf.action.download.succ");
    }

    public final void sendBroadcast(String pdf,String action) {
        Intent intent = new Intent(action);
        intent.putExtra("key.paper.pdf.name", pdf);
        LocalBroadcastManager.getInstance(AppRuntime.getInstance().getApplication().getBaseContext())
                .sendBroadcast(intent);
    }
}
