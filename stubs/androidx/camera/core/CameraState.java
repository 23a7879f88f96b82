/*
 * Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: the state of a
 * camera, its type and the error that put it there, if any.
 */
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CameraState {

    /** Where the camera is in its open/close cycle. */
    public enum Type {
        PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED
    }

    /** An error that the camera met. */
    public abstract static class StateError {
    }

    @NonNull
    public abstract Type getType();

    @Nullable
    public abstract StateError getError();
}
