/*
 * Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a camera's
 * request for a surface to draw into; only its Result, what became of a surface that was given, is named.
 */
package androidx.camera.core;

import android.view.Surface;

import androidx.annotation.NonNull;

public final class SurfaceRequest {

    private SurfaceRequest() {
    }

    /** What became of a surface given to the camera: the result code and the surface. */
    public abstract static class Result {
        public abstract int getResultCode();

        @NonNull
        public abstract Surface getSurface();
    }
}
