/*
 * OCR screen for handwritten answers, routed per course and question with priority 1, that shows
 * its own tip when recognition fails or finds nothing, and asks for camera or album access through
 * dialogs.
 */
package com.vallenix.android.module.zhaojiao.zjocr.shenlun;

import com.vallenix.android.module.ocr.shenlun.ShenlunOcrActivity;
import com.vallenix.android.router.annotation.Route;

import unnamed.AlbumPermissionDialog;
import unnamed.CameraPermissionDialog;
import unnamed.PermissionChecker;

@Route(value = {"/{tiCourse}/ocr/{questionId}"}, priority = 1)
public class ZJShenlunOcrActivity extends ShenlunOcrActivity {
    @Override
    public String getRecognizeFailTip() {
        return "拍照识别仅识别工整的手写答案，请重试～";
    }

    @Override
    public String getRecognizeEmptyTip() {
        return "拍照识别仅识别工整的手写答案，请重试～";
    }

    @Override
    public void checkCameraPermission() {
        // When the permission is missing, the state is reset before the dialog shows; when it is
        // granted, this override does nothing more, since it doesn't call super.
        if (!PermissionChecker.getInstance().hasCameraPermission()) {
            resetState();
            new CameraPermissionDialog(this, getDialogManager()).show();
        }
    }

    @Override
    public void checkAlbumPermission() {
        if (!PermissionChecker.getInstance().hasAlbumPermission()) {
            resetState();
            new AlbumPermissionDialog(this, getDialogManager()).show();
        }
    }
}
