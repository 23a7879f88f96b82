package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Wraps another EdgeTreatment and draws its edge shifted by offset.
 */
public final class OffsetEdgeTreatment extends EdgeTreatment {

    public final EdgeTreatment delegate;
    public final float offset;

    public OffsetEdgeTreatment(@NonNull EdgeTreatment delegate, float offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public void getEdgePath(
            float length,
            float center,
            float interpolation,
            @NonNull ShapePath shapePath) {
        // Only center is shifted, by subtracting offset; the other arguments pass through.
        delegate.getEdgePath(length, center - offset, interpolation, shapePath);
    }
}
