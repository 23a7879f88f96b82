/*
 * Immutable value holder for a camera state type plus an optional error, with equality based on
 * those two values. equals accepts any CameraState and compares through its getters, so an
 * instance can equal another CameraState implementation that carries the same type and error.
 * hashCode uses the same two fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraState;

public final class CameraStateImpl extends CameraState {
    public final Type type;
    @Nullable
    public final StateError error;

    /**
     * The type must be non-null and a null type throws NullPointerException; the error may be
     * null.
     */
    public CameraStateImpl(Type type, @Nullable StateError error) {
        if (type != null) {
            this.type = type;
            this.error = error;
        } else {
            throw new NullPointerException("Null type");
        }
    }

    @NonNull
    @Override
    public Type getType() {
        return this.type;
    }

    @Nullable
    @Override
    public StateError getError() {
        return this.error;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof CameraState) {
                CameraState that = (CameraState) o;
                // A null error matches only a null error on the other side; otherwise the errors
                // are compared with equals.
                if (this.type.equals(that.getType()) && (this.error == null ? that.getError() == null : this.error.equals(that.getError()))) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Mixes the type hash with the constant 1000003, then XORs in the error hash, using 0 for a
     * null error, so objects that are equal get the same hash.
     */
    public int hashCode() {
        int h = this.type.hashCode();
        h ^= 1000003;
        h *= 1000003;
        h ^= this.error == null ? 0 : this.error.hashCode();
        return h;
    }

    public String toString() {
        return "CameraState{type=" + this.type + ", error=" + this.error + "}";
    }
}
