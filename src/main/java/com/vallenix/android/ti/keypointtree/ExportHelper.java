package com.vallenix.android.ti.keypointtree;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.ti.api.ListCategoriesApi;
import com.vallenix.android.uni.data.list.QKeypoint;

import java.io.File;
import java.util.List;

import unnamed.DownloadLoader;
import unnamed.ErrorExportApi;
import io.reactivex.schedulers.Schedulers;
import unnamed.KeypointSelection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PdfLoader;
import unnamed.ToastUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The export of a question list's chosen keypoints to a PDF: only the wrong-question list offers
 * it. The PDF made is downloaded into the course's question downloads, and the download is told to
 * the screens ("pdf.action.download.succ").
 */
public class ExportHelper {

    /** At most this many questions are exported at once (the size of a whole list). */
    private static final int SELECT_LIMIT = 20000;

    private final String tiCourse;
    private final ListCategoriesApi.Filter filter;
    private final View view;
    private boolean selectMode;

    public ExportHelper(String tiCourse, ListCategoriesApi.Filter filter, View view) {
        this.tiCourse = tiCourse;
        this.filter = filter;
        this.view = view;
    }

    /** Whether the list may be exported (then its title bar offers it). */
    public LiveData<Boolean> loadExportEnabled(Object host, String tiCourse) {
        MutableLiveData<Boolean> enabled = new MutableLiveData<>();
        enabled.setValue(filter == ListCategoriesApi.Filter.ERROR);
        return enabled;
    }

    /** Whether a selection of that many questions may be made; the user is told when not. */
    public boolean checkSelectLimit(Activity activity, DialogManager dialogManager, String tiCourse, int count) {
        if (count > SELECT_LIMIT) {
            ToastUtils2.showToast(activity, String.format("最多可选择%d道题", SELECT_LIMIT));
            return false;
        }
        return true;
    }

    public void showSelectedCount(View root, int count) {
        ToastUtils2.showToast(root.getContext(), String.format("已选择%d道题", count));
    }

    public void enterSelectMode() {
        selectMode = true;
    }

    public void exitSelectMode() {
        selectMode = false;
    }

    /** Asks the server for the PDF of the chosen keypoints' questions, then downloads it. */
    public void export(final FbActivity activity, final String tiCourse, int level, Integer recentWeekType, String order,
            KeypointSelection selection, List<? extends QKeypoint> keypoints) {
        if (!selectMode || selection.getSelectedCount() == 0) {
            ToastUtils2.showToast(activity, "请先选择要导出的题目");
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Integer id : selection.getSelectedRootIds()) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        activity.getDialogManager().showProgress(activity, "正在导出");
        ErrorExportApi.getInstance()
                .export(tiCourse, ids.toString(), level, recentWeekType == null ? 0 : recentWeekType, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ErrorExportApi.ExportResult>() {
                    @Override
                    public void onResult(ErrorExportApi.ExportResult result) {
                        activity.getDialogManager().dismissProgress();
                        download(activity, tiCourse, result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        activity.getDialogManager().dismissProgress();
                        ToastUtils2.showToast(activity, "导出失败");
                    }
                });
    }

    private static void download(final FbActivity activity, String tiCourse, ErrorExportApi.ExportResult result) {
        File dir = DownloadLoader.dirOf("error_pdf_download", tiCourse);
        dir.mkdirs();
        String path = new File(dir, result.name + ".pdf").getAbsolutePath();
        PdfLoader.load(activity, new PdfInfo.DownloadInfo(PdfInfo.PDF_TYPE.EXERCISE_QUESTION, tiCourse, result.name,
                path, result.url), pdfInfo -> {
            Intent intent = new Intent("pdf.action.download.succ");
            intent.putExtra("key.paper.pdf.name", result.name);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        });
    }
}
