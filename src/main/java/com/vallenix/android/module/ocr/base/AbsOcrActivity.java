package com.vallenix.android.module.ocr.base;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.ViewGroup;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.scan.CameraPreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CameraHolder;
import unnamed.DensityUtils;
import unnamed.OcrPermissionCallback;
import unnamed.PermissionRequest;

/**
 * The camera page of the OCR screens: asks for the camera, shows its preview, switches the flash
 * and takes a picture, which it saves and hands to {@link #onPictureTaken(String)}. The camera is
 * the device's back camera ({@link CameraHolder}); it is opened on resume and released on pause.
 */
public abstract class AbsOcrActivity extends BaseActivity {

    public boolean cameraPermissionGranted;
    public boolean flashOn;
    public CameraHolder cameraHolder;
    public Camera camera;
    public CameraPreview cameraPreview;
    public ViewGroup previewContainer;
    private boolean takingPicture;

    @Override
    public int getLayoutId() {
        return R.layout.ocr_camera_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            // Sent to log in first.
            return;
        }
        previewContainer = findViewById(R.id.ocr_preview_container);
        findViewById(R.id.ocr_capture).setOnClickListener(v -> capture());
        findViewById(R.id.ocr_flash).setOnClickListener(v -> switchFlash());
        findViewById(R.id.ocr_back).setOnClickListener(v -> onBackPressed());
        requestCameraPermission();
    }

    /** Asks for the camera; the answer comes to {@link #onPermissionResult(boolean)}. */
    public void requestCameraPermission() {
        PermissionRequest.with(this).permissions(Manifest.permission.CAMERA).request(new OcrPermissionCallback(this));
    }

    /** Without the camera the page can't work, so it closes. */
    public void onPermissionResult(boolean granted) {
        if (granted) {
            cameraPermissionGranted = true;
            startCamera();
        } else {
            finish();
        }
    }

    /** Opens the camera and shows its preview, once the permission is granted and while the page shows. */
    public void startCamera() {
        if (!cameraPermissionGranted || camera != null || isFinishing()) {
            return;
        }
        cameraHolder = new CameraHolder(this);
        try {
            cameraHolder.open();
        } catch (IOException e) {
            DensityUtils.showToast(R.string.open_camera_failed);
            return;
        }
        camera = cameraHolder.camera;
        cameraPreview = new CameraPreview(this, camera, null, (success, c) -> { });
        previewContainer.addView(cameraPreview);
    }

    /** Turns the torch on or off. */
    public void switchFlash() {
        if (camera == null) {
            return;
        }
        flashOn = !flashOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /** Takes a picture; its JPEG goes to a file in the cache, and its path to {@link #onPictureTaken}. */
    public void capture() {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        camera.takePicture(null, null, (data, c) -> {
            File file = new File(getCacheDir(), "ocr_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data == null ? new byte[0] : data);
            } catch (IOException e) {
                DensityUtils.showToast(R.string.open_camera_failed);
                return;
            }
            onPictureTaken(file.getPath());
        });
    }

    /** The picture just taken, as a file path. */
    public abstract void onPictureTaken(String picPath);

    /** Shows the preview again after a picture (the camera stops its preview when it takes one). */
    public void restartPreview() {
        if (camera != null) {
            camera.startPreview();
            takingPicture = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraPreview != null) {
            cameraPreview.holder.removeCallback(cameraPreview);
            previewContainer.removeView(cameraPreview);
            cameraPreview = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            flashOn = false;
            takingPicture = false;
        }
    }
}
