/*
 * Reads exercise QR codes from a portrait camera preview. onResume opens the camera and attaches a
 * CameraPreview carrying the frame and autofocus callbacks. Each frame is rotated, cropped to the
 * on-screen frame view and decoded with ZBar. A decoded code is parsed as ExerciseQR and checked
 * in turn for version, required fields, owner and known course before it opens an existing report
 * or the submission screen. scanEnabled gates only the autofocus loop, while decoding stops when
 * the preview callback is removed. Dialog clicks come back as broadcasts in handleIntent.
 */
package com.vallenix.android.uni.activity.scan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dtr.zbar.build.ZBarDecoder;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.fragment.dialog.AlertDialogFragment;
import com.vallenix.android.uni.scan.CameraPreview;
import com.vallenix.android.uni.scan.ExerciseQR;

import java.io.IOException;
import java.lang.reflect.Field;

import unnamed.AccountManager;
import unnamed.AppInitializer;
import unnamed.CameraHolder;
import unnamed.CourseManager2;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.LectureRouter;
import unnamed.LoginException;
import unnamed.Logger;
import unnamed.PayResultNotifier;
import unnamed.QrFormatException;
import unnamed.ReceiverBuilder;

public class CaptureActivity extends BaseCourseActivity {

    private Camera camera;
    private Handler handler;
    private Rect cropRect = null;
    private CameraPreview cameraPreview;
    private CameraHolder cameraHolder;

    /**
     * Taken from the course_id extra, or 0 when the extra is absent; a value from saved instance
     * state replaces it.
     */
    private int courseId2;

    /**
     * Stays 0 until the first undecoded frame, then holds that frame's time, and becomes -1 once
     * the failure dialog has been shown. Nothing here resets it, so the 30 second window runs once
     * per activity instance, across pause and resume.
     */
    protected long scanStartTime = 0;

    private FrameLayout previewContainer;

    private RelativeLayout container;
    private View cropView;
    private View scanLineView;

    private boolean scanEnabled = true;

    public static class ScanQrVersionErrorDialog extends AlertDialogFragment {

        @Override
        protected final String getMessage() {
            return getString(R.string.qr_error_desc_version);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return getString(R.string.qr_error_version_upgrade);
        }
    }

    public static class ScanQrErrorDialog extends AlertDialogFragment {
        /**
         * Leaves out the message key when the message is null or empty, so getMessage then gets
         * null from the bundle.
         */
        public static Bundle createArguments(String message) {
            Bundle args = new Bundle();
            if (!TextUtils.isEmpty(message)) {
                args.putString("message", message);
            }
            return args;
        }

        @Override
        protected final String getMessage() {
            return getArguments().getString("message");
        }

        @Override
        protected final String getNegativeButtonLabel() {
            return null;
        }
    }

    public static class ScanFailedDialog extends AlertDialogFragment {

        @Override
        protected final String getMessage() {
            return getString(R.string.tip_scan_qr_failed);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return getString(R.string.scan_retry);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        courseId2 = getIntent().getIntExtra("course_id", 0);
        String message = "courseId: " + courseId2;

        AppInitializer.initialize();
        // 重建时恢复保存的课程 id
        if (savedInstanceState != null
                && savedInstanceState.containsKey("course_id")) {
            courseId2 = savedInstanceState.getInt("course_id");
        }

        // The frame handling below always turns frames by 90 degrees and swaps the resolution
        // axes, which fits only this portrait lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler = new Handler();

        previewContainer = (FrameLayout) findViewById(R.id.capture_preview);
        container = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = findViewById(R.id.capture_crop_view);
        scanLineView = findViewById(R.id.capture_scan_line);

        findViewById(R.id.checked_left)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LectureRouter.toScanHelp(CaptureActivity.this);
                    }
                });
        findViewById(R.id.checked_right)
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LectureRouter.toCoursePage(CaptureActivity.this, getCourseId(), false);
                    }
                });
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_capture;
    }

    /**
     * Each completed focus posts this runnable one second later, and it focuses again only while
     * scanEnabled is true, so clearing the flag ends the loop at its next run.
     */
    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanEnabled) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    private PreviewCallback previewCallback = new PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Size size = camera.getParameters().getPreviewSize();
            // Moves the first width×height bytes (one per pixel) so that row y becomes column
            // height-1-y, a 90 degree clockwise turn, and the remaining bytes stay zero. With
            // width 4 and height 3, pixel x 3, y 2 at index 3+2*4 = 11 goes to 3*3+3-2-1 = 9.
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    rotatedData[(x * size.height + size.height - y - 1)] = data[x
                            + y * size.width];
                }
            }
            // The swap makes size describe the rotated frame for decodeCrop, so a 640x480 preview
            // is decoded as 480 wide and 640 tall.
            int tmp = size.width;
            size.width = size.height;
            size.height = tmp;

            final int screenWidth = cameraHolder.getCameraResolution().y;
            final int screenHeight = cameraHolder.getCameraResolution().x;

            int[] location = new int[2];
            cropView.getLocationInWindow(location);
            int xPos = location[0];
            // getLocationInWindow counts from the window top, so the status bar height is taken
            // off before scaling by the container height.
            int yPos = location[1] - getStatusBarHeight();
            int wCrop = cropView.getWidth();
            int hCrop = cropView.getHeight();
            int wCont = container.getWidth();
            int hCont = container.getHeight();

            // View coordinates are scaled from container size to camera resolution, multiplying
            // before dividing to keep integer precision. For example, a crop view at x 270 in a
            // container 1080 wide, with screenWidth 720, gives left = 270*720/1080 = 180.
            int left = xPos * screenWidth / wCont;
            int top = yPos * screenHeight / hCont;
            int w = wCrop * screenWidth / wCont;
            int h = hCrop * screenHeight / hCont;
            cropRect = new Rect(left, top, left + w, top + h);

            ZBarDecoder zb = new ZBarDecoder();
            String code = zb.decodeCrop(rotatedData, size.width, size.height,
                    cropRect.left, cropRect.top, cropRect.width(),
                    cropRect.height());
            if (!TextUtils.isEmpty(code)) {
                int currentUserId ;
                // Without a logged-in user the frame is dropped and the preview keeps running, so
                // later frames try again.
                try {
                    currentUserId = AccountManager.getInstance().getCheckedUserId();
                } catch (LoginException e) {
                    Logger.logError(this, e);
                    return;
                }
                // From here on the camera stays stopped. No branch below restarts it, so only a
                // later onResume brings a preview back.
                scanEnabled = false;
                CaptureActivity.this.camera.setPreviewCallback(null);
                CaptureActivity.this.camera.stopPreview();
                try {
                    ExerciseQR qr = ExerciseQR.decodeBase64(code);
                    Logger.debug(this, "qr = " + qr);
                    // Versions above 2 get the upgrade dialog, while a version of 0 or below falls
                    // through and fails the field check.
                    if (qr.version > 2) {
                        loaderConfig.showDialog(ScanQrVersionErrorDialog.class, null);
                        return;
                    }
                    // 是否是题目二维码
                    boolean valid = qr.courseId > 0 && qr.version > 0
                            && qr.userId > 0 && qr.exerciseId > 0;
                    if (!valid) {
                        loaderConfig.showDialog(
                                ScanQrErrorDialog.class,
                                ScanQrErrorDialog
                                        .createArguments(getString(R.string.qr_error_desc_app)));
                        return;
                    }
                    // 是否是自己的二维码
                    boolean userValid = qr.userId == currentUserId;
                    // The course is looked up before the owner test, but a wrong owner is reported
                    // first.
                    boolean course = CourseManager2.getInstance().getCourse(qr.courseId) != null;
                    if (!userValid) {
                        loaderConfig.showDialog(
                                ScanQrErrorDialog.class,
                                ScanQrErrorDialog
                                        .createArguments(getString(R.string.qr_error_desc_user)));
                        return;
                    }
                    if (!course) {
                        loaderConfig.showDialog(
                                ScanQrErrorDialog.class,
                                ScanQrErrorDialog
                                        .createArguments(getString(R.string.qr_error_desc_course)));
                        return;
                    }
                    // A failed lookup is treated as no report, so the flow goes on to submission.
                    // The lookup and the submission intent both use the course id from the code.
                    ExerciseReport report = null;
                    try {
                        report = getPreferences().getExerciseReport(qr.courseId, qr.exerciseId);
                    } catch (Exception e) {
                        Logger.logError(this, e);
                    }
                    if (report != null) {

                        LectureRouter.toExerciseReport(CaptureActivity.this, qr.courseId,
                                qr.exerciseId, false);
                        return;

                    }
                    Intent intent = LectureRouter.createCourseIntent(CaptureActivity.this,
                            SubmitExerciseActivity.class, qr.courseId);
                    intent.putExtra("exerciseId", qr.exerciseId);
                    LectureRouter.launch(CaptureActivity.this, intent, true);
                } catch (QrFormatException e) {
                    Logger.logError(this, e);
                    // 不是答案二维码维码
                    loaderConfig.showDialog(
                            ScanQrErrorDialog.class,
                            ScanQrErrorDialog
                                    .createArguments(getString(R.string.qr_error_desc_app)));
                    return;
                }
            } else {
                // Take an example: with the first empty frame at 1000 ms, scanStartTime becomes
                // 1000. A frame at 31001 ms is 30001 ms later, which is over the limit, so the
                // failed dialog shows once and -1 turns this check off.
                if (scanStartTime != -1) {
                    long now = System.currentTimeMillis();
                    if (scanStartTime == 0) {
                        scanStartTime = now;
                    } else {
                        if (now - scanStartTime > 30 * 1000) {
                            loaderConfig.showDialog(ScanFailedDialog.class, null);
                            scanStartTime = -1;
                        }
                    }
                }

            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore this course id when the activity is recreated.
        outState.putInt("course_id", courseId2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLineView.startAnimation(animation);
        // If opening fails, the activity finishes before camera is assigned, so onPause finds it
        // null and releases nothing.
        cameraHolder = new CameraHolder(this);
        try {
            cameraHolder.open();
        } catch (IOException e) {
            e.printStackTrace();
            DensityUtils.showToast(R.string.open_camera_failed);
            finish();
            return;
        }
        camera = cameraHolder.camera;
        scanEnabled = true;
        cameraPreview = new CameraPreview(this, camera, previewCallback,
                autoFocusCallback);
        previewContainer.addView(cameraPreview);
    }

    @Override
    public void onPause() {
        super.onPause();
        scanLineView.clearAnimation();
        scanEnabled = false;
        // The preview's surface callback is removed before its view. The pending autofocus
        // runnable stays on the handler, so the false flag set above is what keeps it from calling
        // autoFocus.
        if (cameraPreview != null) {
            cameraPreview.holder.removeCallback(cameraPreview);
            previewContainer.removeView(cameraPreview);
            cameraPreview = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Posted whether or not focusing succeeded, so focus is retried every second while the
            // flag allows it.
            handler.postDelayed(autoFocusRunnable, 1000);

        }
    };

    /**
     * Reads the status_bar_height resource id from the platform's internal R$dimen class by
     * reflection and converts it to pixels. Any failure yields 0, which leaves the crop view's y
     * position unadjusted.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        return super
                .createReceiverBuilder()
                .addAction("DIALOG_BUTTON_CLICKED", this)
                .addAction("DIALOG_CANCELED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only the version and error dialogs close the screen on a button click.
        // ScanFailedDialog's retry leaves it open, and because scanStartTime is -1, scanning goes
        // on without another timeout. Any cancel closes the screen, and the base handler always
        // runs afterwards.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);
            if (checker.matches(this, ScanQrVersionErrorDialog.class)) {
                PayResultNotifier.getInstance().check();
                finish();
            } else if (checker.matches(this, ScanQrErrorDialog.class)) {
                finish();
            }
        } else if (intent.getAction().equals("DIALOG_CANCELED")) {
            finish();
        }
        super.handleIntent(intent);
    }
}
