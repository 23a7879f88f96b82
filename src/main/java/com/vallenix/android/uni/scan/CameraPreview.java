/*
 * A SurfaceView that registers itself as its own holder's callback, so the given camera follows
 * the surface as it appears and changes. surfaceCreated only attaches the display. surfaceChanged
 * stops the preview, attaches the display again, installs the frame callback, starts the preview
 * and asks for one autofocus. The camera is passed in, and nothing here opens or releases it.
 */
package com.vallenix.android.uni.scan;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview; once the surface is there the preview starts with the frame
 * callback and an autofocus.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final SurfaceHolder holder;
    private final Camera camera;
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
            Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        this.holder = getHolder();
        holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            return;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Without a surface there is nothing to draw on, so the camera is left as it is.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        // The preview is stopped before the display is set again, because the surface's size or
        // format may have changed.
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            // When attaching fails, the preview stays stopped.
            return;
        }
        // The callback is set before startPreview, so it receives frames from the first one on.
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        camera.autoFocus(autoFocusCallback);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
