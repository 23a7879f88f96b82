/*
 * Screen that shows a QR image fetched from qrUrl and lets the user save it. onCreate makes the
 * window immersive, loads the URL into the qrCode view and wires the two buttons. Tapping save
 * requests storage write permission through a StoragePermissionListener. handlePermissionResult
 * then either refetches the URL as a Bitmap and hands it to ImageSaver, or shows a dialog whose
 * buttons go to a PermissionDialogListener. A progress indicator from the dialog manager covers
 * the bitmap fetch and is dismissed on success or failure.
 */
package com.vallenix.android.kjstudycenter.assist;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.kjstudycenter.databinding.KjstudyActivityAssistBinding;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.PermissionListener;
import unnamed.PermissionRequest;
import unnamed.ImageSaver;
import com.bumptech.glide.request.transition.Transition;
import unnamed.WindowUtils;
import com.bumptech.glide.Glide;
import unnamed.StoragePermissionListener;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.PermissionDialogListener;

@Route("/kjstudycenter/assist")
public class StudyAssistActivity extends BaseActivity {
    @ViewBinding
    public KjstudyActivityAssistBinding binding;

    @RequestParam
    public String qrUrl;

    /**
     * Replaced with a new listener on every save tap, so it always refers to the latest request.
     */
    public PermissionListener permissionHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.enableImmersive(getWindow());

        WindowUtils.setStatusBarStyle(getWindow(), 0);

        loadQrImage();

        initClickListeners();
    }

    @Override
    public int getStatusBarColor() {
        // A transparent status bar lets the immersive layout set in onCreate show beneath it.
        return android.R.color.transparent;
    }

    public final void initClickListeners() {
        binding.save.setOnClickListener(v -> {
            permissionHandler = new StoragePermissionListener(this);
            PermissionRequest.with(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(permissionHandler);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.close.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public final void loadQrImage() {
        Glide.with(binding.qrCode)
                .load(qrUrl)
                .into(binding.qrCode);
    }

    /**
     * Takes the outcome of the storage request: granted saves straight away, and denied shows a
     * non-cancelable dialog with a positive and a negative button, both handled by
     * PermissionDialogListener.
     */
    public void handlePermissionResult(boolean isGranted) {
        if (isGranted) {
            loadQrCode();
        } else {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setDialogManager(getDialogManager());
            dialog.setMessage("此功能需要允许读取sd卡权限");
            dialog.setCancelable(false);
            dialog.setPositiveButton("申请权限");
            dialog.setNegativeButton("退出");
            dialog.setListener(new PermissionDialogListener(this));
            dialog.create().show();
        }
    }

    // Loads the QR code as a bitmap and saves it
    public final void loadQrCode() {
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows a
        // toast and skips the load.
        if (TextUtils.isEmpty(qrUrl)) {
            ToastUtils.showShort("数据加载失败，请退出后重新尝试");
            return;
        }

        // The ready and failed callbacks both dismiss this indicator; onLoadCleared does not.
        getDialogManager().showProgress(this, "");

        Glide.with(binding.qrCode)
                .asBitmap()
                .load(qrUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> imageTransition) {
                        StudyAssistActivity.this.getDialogManager().dismissProgress();

                        ImageSaver.saveImage(StudyAssistActivity.this, bitmap);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        StudyAssistActivity.this.getDialogManager().dismissProgress();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }
                });
    }
}
