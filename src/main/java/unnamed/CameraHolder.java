package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import java.io.IOException;

/**
 * Opens the back camera for scanning, portrait, at the preview size closest to the screen.
 */
public class CameraHolder {
    private final Context context;
    public Camera camera;
    private Point cameraResolution;

    public CameraHolder(Context context) {
        this.context = context;
    }

    /** Opens the camera; an IOException when the device has none or it is in use. */
    public void open() throws IOException {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("cannot open the camera", e);
        }
        if (camera == null) {
            throw new IOException("no camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        int screenWidth = context.getResources().getDisplayMetrics().heightPixels;
        int screenHeight = context.getResources().getDisplayMetrics().widthPixels;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (best == null || Math.abs(size.width * size.height - screenWidth * screenHeight)
                    < Math.abs(best.width * best.height - screenWidth * screenHeight)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
            cameraResolution = new Point(best.width, best.height);
        } else {
            cameraResolution = new Point(screenWidth, screenHeight);
        }
        camera.setDisplayOrientation(90);
    }

    /** The preview size in the camera's (landscape) axes. */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
