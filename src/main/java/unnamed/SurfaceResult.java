/*
 * Value object holding a result code and a non-null Surface for CameraX's SurfaceRequest.Result,
 * with equality, hashing and toString over both fields.
 */
package unnamed;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.core.SurfaceRequest;

public final class SurfaceResult extends SurfaceRequest.Result {

    private final int resultCode;
    private final Surface surface;

    public SurfaceResult(int resultCode, @NonNull Surface surface) {
        this.resultCode = resultCode;
        // A null surface is rejected with NullPointerException, so equals and hashCode can use it
        // without checks.
        if (surface == null) {
            throw new NullPointerException("Null surface");
        }
        this.surface = surface;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @NonNull
    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public String toString() {
        return "Result{"
                + "resultCode=" + resultCode
                + ", surface=" + surface
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any SurfaceRequest.Result, not only this class, comparing its code and surface
        // through their getters.
        if (o instanceof SurfaceRequest.Result) {
            SurfaceRequest.Result that = (SurfaceRequest.Result) o;
            return (this.resultCode == that.getResultCode()) && (this.surface.equals(that.getSurface()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both fields with the multiplier 1000003 and XOR, letting int overflow wrap; an
        // equal code and surface always give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= resultCode;
        h *= 1000003;
        h ^= surface.hashCode();
        return h;
    }

}
