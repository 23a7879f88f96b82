/*
 * Camera and gallery screen for photographing an essay. It takes the /ocr/search/ti route at
 * priority 1 and reuses SearchTiOcrActivity's camera. Permissions are requested through
 * PermissionHelper with a ZJEssayPermissionCallback built on this activity, and
 * onCameraPermissionResult either starts the camera or shows a dialog. A gallery pick (request 2)
 * is sent to the clip screen with request 3, and the clipped path that comes back is returned to
 * the caller as pic_path with RESULT_OK. Flash, capture and back each log an event after the
 * inherited behavior.
 */
package com.vallenix.android.module.zhaojiao.zjessay.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.module.ocr.search_ti.SearchTiOcrActivity;
import com.vallenix.android.module.zhaojiao.zjessay.R;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

import unnamed.DialogCancelListener;
import unnamed.EventLogger;
import unnamed.PermissionHelper;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.UriUtils;
import unnamed.ZJEssayPermissionCallback;

/**
 * 大作文拍照
 */
@Route(value = {"/ocr/search/ti"}, priority = 1)
public class ZJEssayCameraActivity extends SearchTiOcrActivity implements View.OnClickListener {

    // Gallery button, found in onCreate after super has applied the layout from getLayoutId.
    public View photoButton;

    @Override
    public void requestCameraPermission() {
        PermissionHelper permissionHelper = PermissionHelper.with(this);
        // Storage permission is requested alongside the camera in the same request.
        permissionHelper.permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionHelper.request(new ZJEssayPermissionCallback(this));
    }

    public void onCameraPermissionResult(boolean grantResult) {
        if (grantResult) {
            // The grant is recorded in the inherited flag before startCamera is called.
            cameraPermissionGranted = true;
            startCamera();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.dialogManager(getDialogManager());
            builder.message("此功能需要允许拍照权限");
            builder.positiveButton("申请权限");
            builder.negativeButton("退出");
            // On denial, the dialog offers to ask again or exit; its button clicks go to a
            // DialogCancelListener built with this activity.
            builder.listener(new DialogCancelListener(this));
            builder.build().show();
        }
    }

    public final void openPicker() {
        Intent intent;
        // Below API 19, a generic GET_CONTENT chooser filtered to images is used; from API 19 on,
        // ACTION_PICK is used on external image media.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // Request code 2 marks a gallery pick in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjessay_camera_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photoButton = findViewById(R.id.btn_photo);
        photoButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or data-less results from either request stop here, after super has already
        // seen them.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 2) {
            Uri uri = data.getData();
            // The content Uri is turned into a file path because the clip route takes a path in
            // its originImagePath extra.
            File file = UriUtils.getFile(uri);
            String picPath = file.getPath();
            // Request code 3 makes the clip result come back to the next branch.
            startClip(this, picPath, 3);
        } else if (requestCode == 3) {
            String filePath = data.getStringExtra("pic_path");
            Intent intent = new Intent();
            intent.putExtra("pic_path", filePath);
            // The clip screen's pic_path is passed straight through to this screen's caller, and
            // then the screen closes.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_photo) {
            openPicker();
            EventLogger.logEventWithId(60010120L);
        }
        // Tracked for every click, not only the photo button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventLogger.logEventWithId(60010110L);
    }

    @Override
    public void switchFlash() {
        super.switchFlash();
        EventLogger.logEventWithId(60010130L);
    }

    @Override
    public void capture() {
        super.capture();
        EventLogger.logEventWithId(60010140L);
    }

    // Opens the clip screen through the router with picPath as originImagePath; requestCode lets
    // the result return to onActivityResult.
    public void startClip(Activity activity, String picPath, int requestCode) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.path("/ti/picSearch/clip");
        builder.extra("originImagePath", picPath);
        builder.requestCode(requestCode);
        Router.getInstance().route(activity, builder.build());
    }
}
