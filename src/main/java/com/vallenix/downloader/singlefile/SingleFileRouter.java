/*
 * Opens a PDF from a path or URL, or from a study-material id whose URL is fetched first. The
 * activity has no layout and finishes itself once it hands off to the viewer or hits a failure.
 * onCreate picks the source, and both sources meet in loadPdf. Remote files are cached in the
 * external cache directory under a name built from the URL's MD5. A running download is held in
 * downloadDisposable so that onDestroy can cancel it.
 */
package com.vallenix.downloader.singlefile;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okio.ByteString;

import unnamed.TextHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.FileDownloader;
import unnamed.FileHelper;
import unnamed.PdfViewer;
import unnamed.MaterialApi;
import io.reactivex.schedulers.Schedulers;

@Route({"/viewpdf", "/jingpinban/material"})
public class SingleFileRouter extends BaseActivity {
    @RequestParam
    public String url;
    @RequestParam
    public String userStudyMaterialId;

    // Set only when a download actually starts; otherwise it stays null.
    private Disposable downloadDisposable;

    public class MaterialUrlObserver extends ApiObserverNew<BaseRsp<String>> {
        public MaterialUrlObserver() {
        }

        @Override
        public void onError(Throwable th) {
            super.onError(th);
            ToastUtils.showShort("获取 URL 下载地址失败。");
            SingleFileRouter.this.finish();
        }

        @Override
        public void onSuccess(BaseRsp<String> baseRsp) {
            // An empty or null URL in the response is caught by loadPdf's empty check.
            SingleFileRouter.startPdfLoad(SingleFileRouter.this, baseRsp.getData());
        }
    }

    public static void startPdfLoad(SingleFileRouter router, String str) {
        router.loadPdf(str);
    }

    public final void loadPdf(String str) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("PDF路径无效");
            finish();
        } else if (!str.startsWith("http")) {
            PdfViewer.open(this, str);
            finish();
        } else {
            dialogManager.showProgress(this, "正在下载 PDF");
            // The same URL always hashes to the same 32-hex-character name, view_pdf_<hash>.pdf,
            // so a second request for it opens the cached copy below without downloading.
            File file = new File(getExternalCacheDir(), "view_pdf_" + ByteString.encodeUtf8(String.valueOf(str)).md5().hex() + ".pdf");
            if (FileHelper.exists(file)) {
                PdfViewer.open(this, file.getAbsolutePath());
                finish();
                return;
            }
            // Download into a temporary file and move it into place once complete.
            File file2 = new File(file.getParent(), file.getName() + ".tmp");
            downloadDisposable = FileDownloader.download(str, file2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progress -> dialogManager.showProgress(this, "正在下载 PDF " + progress + "%"), th -> {
                ToastUtils.showShort("下载失败");
                finish();
            }, () -> {
                // The file is moved only after completion, so a half-finished download never
                // exists under the final name that the cache check looks for.
                FileHelper.moveFile(file2, file);
                PdfViewer.open(this, file.getAbsolutePath());
                finish();
            });
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a running download when the activity is destroyed.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-empty material id takes precedence over the url parameter.
        if (TextHelper.isNotEmpty(this.userStudyMaterialId)) {
            MaterialApi.getInstance().getMaterialUrl(this.userStudyMaterialId).subscribe(new MaterialUrlObserver());
        } else {
            loadPdf(this.url);
        }
    }
}
