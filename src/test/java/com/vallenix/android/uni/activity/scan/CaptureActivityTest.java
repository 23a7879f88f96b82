package com.vallenix.android.uni.activity.scan;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Base64;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.scan.CameraPreview;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import unnamed.AccountManager;
import unnamed.LectureRouter;

/**
 * Scanning an answer sheet: the camera reads the QR code of the user's own exercise, not handed in
 * yet, and its answer sheet opens for submission.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void theCodeOfAnOpenExerciseOpensItsAnswerSheet() throws Exception {
        AppServer.start();
        // Signed in to the uni part, with course 101 among the courses of the chosen quiz (11).
        registerUni("13900000523", "secret523");
        int me = AccountManager.getInstance().getUserId();
        Exercise exercise = (Exercise) new CreateExerciseApi(101, CreateExerciseApi.CreateExerciseForm.genPaperForm(101)) {
            @Override
            public void onPaymentRequired() {
            }
        }.syncCall(null, false);
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.openScan(app, 101, false);
        ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The screen is paused a moment (a system dialog over it) and comes back: one preview shows.
        CaptureActivity capture = screen.pause().resume().get();
        assertEquals(1, ((ViewGroup) capture.findViewById(R.id.capture_preview)).getChildCount());
        // The device's status bar sits above the screen's content.
        capture.getWindow().getDecorView().setPadding(0, capture.getResources().getDimensionPixelSize(
                capture.getResources().getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The preview's surface comes up (the device's part), and the camera sends a frame that
        // shows the sheet's code: course 101, version 2, this user, the exercise.
        CameraPreview preview = (CameraPreview) ((ViewGroup) capture.findViewById(R.id.capture_preview)).getChildAt(0);
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> "getSurface".equals(method.getName()) ? surface : null);
        preview.surfaceChanged(holder, 0, preview.getWidth(), preview.getHeight());
        java.lang.reflect.Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        // The lens has focused; a second later the screen asks it to focus again.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        String code = Base64.encodeToString(ByteBuffer.allocate(16).putInt(101).putInt(2).putInt(me)
                .putInt(exercise.getId()).array(), Base64.NO_WRAP);
        shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), code));
        shadowOf(Looper.getMainLooper()).idle();
        // The frame is read where the crop view sits in the preview's container.
        int[] crop = new int[2];
        int[] container = new int[2];
        capture.findViewById(R.id.capture_crop_view).getLocationInWindow(crop);
        View box = capture.findViewById(R.id.capture_container);
        box.getLocationInWindow(container);
        java.lang.reflect.Field cropRect = CaptureActivity.class.getDeclaredField("cropRect");
        cropRect.setAccessible(true);
        assertEquals((crop[1] - container[1]) * camera.getParameters().getPreviewSize().width / box.getHeight(),
                ((Rect) cropRect.get(capture)).top);

        Intent sheet = shadowOf(app).getNextStartedActivity();
        assertNotNull(sheet);
        assertEquals(SubmitExerciseActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(exercise.getId(), sheet.getIntExtra("exerciseId", 0));
    }

    /**
     * A landscape luminance frame of the camera's preview size that, turned to portrait as the
     * screen shows it, holds the code in its middle.
     */
    private static byte[] frame(Camera.Size size, String code) throws Exception {
        int width = size.width;
        int height = size.height;
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 100, 100);
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, 0, width * height, (byte) 255);
        // Portrait pixel (col, row) is landscape pixel (row, height - 1 - col).
        int left = (height - qr.getWidth()) / 2;
        int top = (width - qr.getHeight()) / 2;
        for (int row = 0; row < qr.getHeight(); row++) {
            for (int col = 0; col < qr.getWidth(); col++) {
                if (qr.get(col, row)) {
                    data[(top + row) + (height - 1 - (left + col)) * width] = 0;
                }
            }
        }
        return data;
    }
}
