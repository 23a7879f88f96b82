/*
 * Converts rotation-vector sensor events into a 4x4 rotation matrix for the listed callbacks. Each
 * event is remapped for the display rotation, its roll is read, the matrix is turned 90 degrees
 * about X and then combined with the offset taken from the first reading, and the matrix and roll
 * go to every callback. tempMatrix is shared scratch space for several of these steps, so they
 * must run one at a time on one event.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.BinderThread;

public final class RotationSensorListener implements SensorEventListener {
    public final float[] rotationMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final float[] offsetMatrix = new float[16];
    public final float[] orientation = new float[3];
    public final RotationCallback[] callbacks;
    public final Display display;
    /**
     * False until the first event; once set, offsetMatrix keeps the value derived from that first
     * reading for the listener's lifetime.
     */
    public boolean offsetApplied;

    public RotationSensorListener(Display display, RotationCallback... callbacks) {
        this.display = display;
        this.callbacks = callbacks;
    }

    public static void rotatePortrait(float[] matrix) {
        Matrix.rotateM(matrix, 0, 90f, 1.0f, 0.0f, 0.0f);
    }

    public final float getRoll(float[] matrix) {
        // Roll is read from a copy remapped to the X and minus-Z axes, so the caller's matrix is
        // left unchanged; orientation[2] holds the roll angle in radians.
        SensorManager.remapCoordinateSystem(matrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, tempMatrix);
        SensorManager.getOrientation(tempMatrix, orientation);
        return orientation[2];
    }

    public final void notifyCallbacks(float[] matrix, float roll) {
        for (RotationCallback callback : callbacks) {
            callback.onRotationChanged(matrix, roll);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void applyOffset(float[] matrix) {
        if (!offsetApplied) {
            // store the offset from the first reading only
            MatrixUtils.invertM(offsetMatrix, matrix);
            offsetApplied = true;
        }
        //rotate helper matrix with offset
        System.arraycopy(matrix, 0, tempMatrix, 0, tempMatrix.length);
        // multiplyMM must not write into one of its inputs, so the matrix is first copied to
        // tempMatrix and the result written back is that copy times offsetMatrix.
        Matrix.multiplyMM(matrix, 0, tempMatrix, 0, offsetMatrix, 0);
    }

    public final void remapForRotation(float[] matrix, int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0: {
                // noop
                break;
            }
            case Surface.ROTATION_90: {
                float[] temp = this.tempMatrix;
                // remapCoordinateSystem needs distinct input and output arrays, so the matrix is
                // copied into tempMatrix and remapped back into place.
                System.arraycopy(matrix, 0, temp, 0, temp.length);
                SensorManager.remapCoordinateSystem(temp, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, matrix);
                break;
            }
            case Surface.ROTATION_180: {
                float[] temp = this.tempMatrix;
                System.arraycopy(matrix, 0, temp, 0, temp.length);
                SensorManager.remapCoordinateSystem(temp, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, matrix);
                break;
            }
            case Surface.ROTATION_270: {
                float[] temp = this.tempMatrix;
                System.arraycopy(matrix, 0, temp, 0, temp.length);
                SensorManager.remapCoordinateSystem(temp, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, matrix);
                break;
            }
            default:
                // Only the four Surface rotation constants are accepted.
                throw new IllegalStateException();
        }
    }

    @BinderThread
    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

        remapForRotation(rotationMatrix, display.getRotation());

        // read roll before rotating portrait and applying offset
        float roll = getRoll(rotationMatrix);

        rotatePortrait(rotationMatrix);

        applyOffset(rotationMatrix);

        notifyCallbacks(rotationMatrix, roll);
    }

    public interface RotationCallback {
        void onRotationChanged(float[] rotationMatrix, float roll);
    }
}
