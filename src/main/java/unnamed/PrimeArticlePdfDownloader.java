/*
 * Puts an exercise resource's PDF on the device and opens it. The local path comes from the
 * current user id, the exercise id and the resource id, and the same path serves as the existence
 * check, the download target and the file that is opened. downloadAndOpen skips the download when
 * that file already exists; otherwise it downloads behind a progress dialog and opens the file
 * only on success.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.prime_article.R;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * PDF文件下载工具类
 * <p>
 * 提供PDF文件下载+打开功能
 *
 */
public class PrimeArticlePdfDownloader {
    
    /**
     * 下载并打开PDF文件
     * 智能判断：如果已下载则直接打开，否则先下载再打开
     *
     * @param activity      Activity
     * @param exerciseId    exerciseId
     * @param resourceId    resourceId
     * @param pdfUrl        PDF下载链接
     */
    public static void downloadAndOpen(FbActivity activity, long exerciseId, long resourceId, String pdfUrl) {

        // A file at the derived path is the only test for an already-downloaded copy.
        if (isPdfDownloaded(exerciseId, resourceId)) {
            openPdf(exerciseId, resourceId);
        } else {
            downloadPdf(activity, exerciseId, resourceId, pdfUrl, success -> {
                if (success) {
                    openPdf(exerciseId, resourceId);
                } else {
                    ToastUtils.showShort("下载失败");
                }
            });
        }
    }

    /**
     * 下载PDF文件
     */
    public static void downloadPdf(FbActivity activity, long exerciseId, long resourceId,
                                   String pdfUrl, Consumer<Boolean> callback) {
        DialogManager dialogManager = activity.getDialogManager();

        // The transfer runs on the io scheduler, and every callback arrives on the main thread,
        // where the dialog and the toasts are updated.
        FileDownloader.download(pdfUrl, new File(getPdfPath(exerciseId, resourceId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable cancelHandle) {
                        dialogManager.showProgress(activity, "正在下载");
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // Each Integer emitted replaces the dialog text with its decimal value.
                        dialogManager.showProgress(activity, String.valueOf(integer));
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed before the callback runs, so the PDF opens with no
                        // progress dialog on screen.
                        dialogManager.dismissProgress();
                        if (callback != null) {
                            callback.accept(true);
                        }
                        ToastUtils.showShort("下载成功");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the callback gets false, and in downloadAndOpen that shows a
                        // second toast after this one.
                        ToastUtils.showShort(R.string.network_error);
                        if (callback != null) {
                            callback.accept(false);
                        }
                        dialogManager.dismissProgress();
                    }
                });
    }

    /**
     * 获取PDF本地路径
     */
    public static String getPdfPath(long exerciseId,
                                    long resourceId) {
        // Files go in a fixed subfolder of the app's external cache directory, and the folder is
        // created if needed before the path is built.
        File pdfFolder = new File(AppContextHolder.getContext().getExternalCacheDir(),
                "prime_article_training/material");

        FileUtil.ensureDir(pdfFolder);

        String uid = String.valueOf(UserManager.getInstance().getUserId());
        // Example: user id 42, exercise 7 and resource 9 give the name 42_7_9.pdf, so each user
        // gets a separate file for the same resource.
        return new File(pdfFolder, String.format("%s_%s_%s.pdf", uid, exerciseId, resourceId)).getAbsolutePath();
    }

    /**
     * 检查PDF是否已下载
     */
    public static boolean isPdfDownloaded(long exerciseId, long resourceId) {
        return FileUtil.isFileExists(getPdfPath(exerciseId, resourceId));
    }
    /**
     * 打开PDF文件
     */
    public static void openPdf(long exerciseId, long resourceId) {
        // The check is repeated here because openPdf is public and can be called without an
        // earlier download.
        if (!isPdfDownloaded(exerciseId, resourceId)) {
            ToastUtils.showShort( "文件不存在");
            return;
        }

        // 使用PdfOpener打开
        PdfOpener.open(AppContextHolder.getContext(), getPdfPath(exerciseId, resourceId));
    }
}
